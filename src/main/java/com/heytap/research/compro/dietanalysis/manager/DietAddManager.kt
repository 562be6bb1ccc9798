/*
 * Keeps one process-wide, in-memory selection of foods that the user is adding, plus a list of
 * meals that is checked for foods already logged under a given meal type. Adding, removing and
 * replacing a food posts a Boolean on the "common_project_refresh_diet_list_by_add_food"
 * LiveEventBus channel, so observers can redraw from getFoodList(). Clearing posts nothing. Every
 * caller shares the same two lists through the lazily created instance. Duplicates are detected by
 * ID, or by type and name together.
 */
package com.heytap.research.compro.dietanalysis.manager

import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.heytap.research.compro.dietanalysis.bean.DietMealFoodBean
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The constructor is private, so the only instance is the one built by the companion's instance.
 */
class DietAddManager private constructor(){
    /**
     * addFood keeps this list at ten entries or fewer and free of duplicates.
     */
    private val foodList: MutableList<DietFoodBean>
    private val mealList: MutableList<DietMealFoodBean>

    /**
     * A food counts as present if any entry has the same foodId, or the same foodType and the same
     * foodName. For example, two beans with different IDs that are both type "A" and named "rice"
     * match.
     */
    private fun containsFood(list: List<DietFoodBean>, foodBean: DietFoodBean): Boolean {
        for (food in list) {
            if (food.foodId == foodBean.foodId) {
                // Food ID matches, consider it as added
                return true
            }

            if (food.foodType == foodBean.foodType
                && food.foodName == foodBean.foodName) {
                // Food type and name match, consider it as added
                return true
            }
        }
        return false
    }
    /**
     * 添加单品到 foodList 集合中
     */
    fun addFood(dietFoodBean: DietFoodBean) {
        // The add is skipped when the list already holds 10 foods or containsFood finds a match. A
        // rejected add changes nothing and posts no event.
        if (foodList != null && foodList.size < 10 && !isFoodAdded(
                    dietFoodBean)) {
            foodList.add(dietFoodBean)
            // The refresh event is posted only after a real insertion, never for a rejected add.
            LiveEventBus.get(
                "common_project_refresh_diet_list_by_add_food",
                Boolean::class.java
            ).post(true)
        }
    }

    /**
     * 清空 foodList 集合
     */
    fun clearFoodList() {
        // The list is cleared without posting a refresh event, so observers are not told about it
        // here.
        if (isFoodListNotEmpty()) {
            foodList.clear()
        }
    }

    /**
     * 清空 mealList 集合
     */
    fun clearMealList() {
        if (!mealList.isEmpty() && mealList.size > 0) {
            mealList.clear()
        }
    }

    /**
     * 从 foodList 集合中删除单品
     */
    fun removeFood(dietFoodBean: DietFoodBean) {
        if (!foodList.isEmpty()) {
            for (bean in foodList) {
                // Only the first entry whose foodId matches is removed. Type and name are not
                // compared here, unlike containsFood.
                if (bean.foodId == dietFoodBean.foodId) {
                    foodList.remove(bean)
                    LiveEventBus
                        .get(
                            "common_project_refresh_diet_list_by_add_food",
                            Boolean::class.java
                        )
                        .post(true)
                    // The loop stops right after remove(). Going on with the for-each iterator
                    // over the changed ArrayList would throw ConcurrentModificationException.
                    break
                }
            }
        }
    }

    /**
     * 从 foodList 集合中删除单品 by ID
     */
    fun removeFoodById(foodId: String) {
        if (!foodList.isEmpty()) {
            for (bean in foodList) {
                // This has the same first-match, remove-then-break rule as removeFood, but it is
                // keyed by a raw ID string.
                if (bean.foodId == foodId) {
                    foodList.remove(bean)
                    LiveEventBus
                        .get(
                            "common_project_refresh_diet_list_by_add_food",
                            Boolean::class.java
                        )
                        .post(true)
                    break
                }
            }
        }
    }

    /**
     * The backing list itself is returned, not a copy, so callers see later adds and removes.
     */
    fun getFoodList(): List<DietFoodBean> {
        return foodList
    }

    fun getMealList(): List<DietMealFoodBean> {
        return mealList
    }

    /**
     * 判断单品是否已经添加到 foodList 中
     */
    fun isFoodAdded(dietFoodBean: DietFoodBean): Boolean {
        return if (foodList.isEmpty()) {
            false
        } else containsFood(foodList, dietFoodBean)
    }

    /**
     * 判断单品是否已经添加到相同类型的餐食中，
     * @return true 代表已经添加到相同餐食中，false 代表未添加到该餐食中
     */
    fun isMealFoodAdded(dietFoodBean: DietFoodBean): Boolean {
        return if (mealList.isEmpty()) {
            false
        } else {
            // mealList 不为空
            // 1. 第一步，先获取到 mealTypeCode
            // 2. 第二步，再从 mealList 中查找 mealTypeCode 对应且 userFooDTOList 不为空的元素
            // 3. 第三步，如果找到了，取出该元素对应的 userFooDTOList
            // 4. 第四步，从 userFooDTOList 中查找是否包含 dietFoodBean
            for (mealBean in mealList) {
                // The first meal whose mealTypeCode equals the food's mealType and whose list is
                // non-empty decides the result. Later meals with the same code are never checked.
                if ((mealBean.mealTypeCode == dietFoodBean.mealType)
                    && !mealBean.userFooDTOList.isEmpty()) {
                    return containsFood(
                        mealBean.userFooDTOList,
                        dietFoodBean
                    )
                }
            }
            return false
        }
    }

    /**
     * 判断添加的 foodList 集合是否为空
     */
    fun isFoodListEmpty(): Boolean {
        return foodList.isEmpty() || foodList.size <= 0
    }

    /**
     * 判断添加的 foodList 集合是否不为空
     */
    fun isFoodListNotEmpty(): Boolean {
        return !isFoodListEmpty()
    }

    /**
     * 判断添加的 foodList 集合是否已经满了
     */
    fun isFoodListFull(): Boolean {
        // This is true once the list holds 10 foods, the same limit at which addFood stops
        // accepting.
        return !foodList.isEmpty() && foodList.size >= 10
    }

    /**
     * 更新 FoodList 集合中的数据
     */
    fun updateFood(dietFoodBean: DietFoodBean) {
        if (!foodList.isEmpty()) {
            // The index is counted alongside the for-each loop so that set() can replace the
            // matching entry in place and keep its position. A set is not a structural change, so
            // the iterator stays valid. No event is posted if no ID matches.
            var index: Int = 0
            for (foodBean in foodList) {
                if (foodBean.foodId == dietFoodBean.foodId) {
                    foodList[index] = (dietFoodBean)
                    LiveEventBus
                        .get(
                            "common_project_refresh_diet_list_by_add_food",
                            Boolean::class.java
                        )
                        .post(true)
                    break
                }
                index++
            }
        }
    }

    companion object {
        /**
         * 线程安全的懒加载单例
         */
        val instance: DietAddManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DietAddManager()
        }
    }

    init {
        foodList = ArrayList<DietFoodBean>()
        mealList = ArrayList<DietMealFoodBean>()
    }
}
