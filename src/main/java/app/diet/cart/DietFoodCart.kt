/*
 * Keeps one shared cart of chosen foods, capped at 10 entries, plus a list of meals, and answers
 * whether a food is already in the cart or in a meal. Adding, removing and updating a cart food
 * post true on the common_project_refresh_diet_list_by_add_food event so listeners can refresh;
 * clearing either list posts nothing. Foods count as equal by foodId, or by matching foodType and
 * foodName.
 */
package app.diet.cart

import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.heytap.research.compro.dietanalysis.bean.DietMealFoodBean
import com.jeremyliao.liveeventbus.LiveEventBus

class DietFoodCart private constructor() {

    /**
     * 购物车中的食物列表
     */
    val foodList: MutableList<DietFoodBean> = mutableListOf()

    /**
     * 餐类列表
     */
    val mealList: MutableList<DietMealFoodBean> = mutableListOf()

    /**
     * 列表中是否包含食物
     */
    private fun containsFood(list: List<DietFoodBean>, food: DietFoodBean): Boolean {
        // Returns on the first entry matching by foodId or by type plus name; an empty list gives
        // false.
        for (foodBean in list) {
            // 如果两个对象的 foodId 相同，则认为是同一对象
            if (foodBean.foodId == food.foodId) {
                return true
            } else if (foodBean.foodType == food.foodType && foodBean.foodName == food.foodName) {
                // 类型和名称都相同，也认为是同一对象
                return true
            }
        }
        return false
    }

    /**
     * 添加食物到食物列表
     */
    fun addFood(dietFoodBean: DietFoodBean) {
        // Added only while fewer than 10 foods are held and no equal food is present; otherwise
        // the call does nothing and posts no event.
        if (foodList.size < 10 && !hasFood(dietFoodBean)) {
            foodList.add(dietFoodBean)
            LiveEventBus.get(
                "common_project_refresh_diet_list_by_add_food", Boolean::class.java).post(true)
        }
    }

    /**
     * 清空食物列表
     */
    fun clearFoodList() {
        if (isFoodListEmpty().not()) {
            foodList.clear()
        }
    }

    fun clearMealList() {
        if (mealList.isNotEmpty() && mealList.size > 0){
            mealList.clear()
        }
    }

    /**
     * 移除食物
     */
    fun removeFood(dietFoodBean: DietFoodBean) {
        // Matches on foodId only, unlike hasFood, and removes just the first match.
        if (foodList.isNotEmpty()) {
            val iterator = foodList.iterator()
            while (iterator.hasNext()) {
                val food = iterator.next()
                if (food.foodId == dietFoodBean.foodId) {
                    // Removing through the list rather than the iterator is followed at once by
                    // break, so the iterator is never advanced after the change.
                    foodList.remove(food)
                    LiveEventBus.get(
                        "common_project_refresh_diet_list_by_add_food", Boolean::class.java).post(true)
                    break
                }
            }
        }
    }

    /**
     * Same as removeFood but keyed by an id string.
     */
    fun removeFoodById(foodId: String){
        if (foodList.isNotEmpty()) {
            val iterator = foodList.iterator()
            while (iterator.hasNext()) {
                val food = iterator.next()
                if (food.foodId == foodId) {
                    foodList.remove(food)
                    LiveEventBus.get(
                        "common_project_refresh_diet_list_by_add_food", Boolean::class.java).post(true)
                    break
                }
            }
        }
    }

    /**
     * 食物列表中是否包含
     */
    fun hasFood(dietFoodBean: DietFoodBean): Boolean {
        return !foodList.isEmpty() && containsFood(foodList, dietFoodBean)
    }
    /**
     * 餐类中是否包含
     */
    fun hasFoodInMeal(dietFoodBean: DietFoodBean): Boolean{
        if (!mealList.isNullOrEmpty()){
            for (mealBean in mealList){
                // Only the first meal whose code matches the food's mealType and has foods is
                // checked; its answer is returned without looking at later meals.
                if (mealBean.mealTypeCode == dietFoodBean.mealType){
                    if (mealBean.userFooDTOList.isNotEmpty()){
                        return containsFood(mealBean.userFooDTOList, dietFoodBean)
                    }
                }
            }
        }
        return false
    }

    /**
     * 购物车中食物列表是否为空
     */
    fun isFoodListEmpty(): Boolean {
        return foodList.isEmpty() || foodList.size <= 0
    }

    /**
     * 购物车中是否有食物
     */
    fun hasFoods(): Boolean {
        return !isFoodListEmpty()
    }

    /**
     * 购物车中食物是否已满
     */
    fun isFoodListFull(): Boolean {
        // True at 10 or more foods, the same cap addFood enforces.
        return !foodList.isEmpty() && foodList.size >= 10
    }

    /**
     * 更新食物在购物车中的数据
     */
    fun updateFood(dietFoodBean: DietFoodBean){
        if (foodList.isNotEmpty()) {
            // index is kept in step with the loop so the matching slot can be replaced in place,
            // keeping the food's position.
            var index = 0
            for (foodBean in foodList){
                if (foodBean.foodId == dietFoodBean.foodId){
                    foodList[index] = dietFoodBean
                    LiveEventBus.get(
                        "common_project_refresh_diet_list_by_add_food", Boolean::class.java).post(true)
                    break
                }
                index ++
            }
        }
    }

    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DietFoodCart()
        }
    }
}
