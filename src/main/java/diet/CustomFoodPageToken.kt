/*
 * Captures the generic type BasePageResponse<DietFoodBean> so Gson can parse paged custom-food
 * replies from loadCustomFoods.
 */
package diet

import com.google.gson.reflect.TypeToken
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.zhouyou.http.model.BasePageResponse

class CustomFoodPageToken : TypeToken<BasePageResponse<DietFoodBean>>() {
}
