/*
 * Gson type token for BasePageResponse<DietFoodBean>, used by loadUsedSystemFoods to parse paged
 * replies.
 */
package diet

import com.google.gson.reflect.TypeToken
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.zhouyou.http.model.BasePageResponse

class DietFoodPageToken : TypeToken<BasePageResponse<DietFoodBean>>() {
}
