/*
 * Fetches the full list of food categories with a POST that carries no parameters, with caching
 * turned off, and parses the reply as a list of MealIntroduceBean.
 */
package ub;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.plan.entity.MealIntroduceBean;
import com.zhouyou.http.cache.model.CacheMode;

import network.ApiRequestFactory;
import app.base.BaseAppDisposable;
import io.reactivex.Observable;

import java.util.List;

public class FoodCategoryApi extends BaseAppDisposable {
    public FoodCategoryApi(Application application) {
        super(application);
    }

    public Observable<List<MealIntroduceBean>> getFoodCategoryList() {
        // The TypeToken carries the List element type into parsing, which List.class alone cannot
        // express.
        return ApiRequestFactory.post("/researchkit_api/api/diet/v1/all/foodCategoryList")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<MealIntroduceBean>>() {
                }.getType());
    }
}
