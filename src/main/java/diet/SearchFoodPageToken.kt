/*
 * Gson type token for BasePageResponse<DietFoodBean>, used by searchFood to parse paged replies.
 */
package diet

import com.google.gson.reflect.TypeToken
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.zhouyou.http.model.BasePageResponse

class SearchFoodPageToken : TypeToken<BasePageResponse<DietFoodBean>>() {
}
