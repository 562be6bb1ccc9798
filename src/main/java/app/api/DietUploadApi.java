/*
 * Sends diet entries and food photos to the server. uploadFood posts a whole UploadFoodBean as
 * JSON and expects a Boolean, while uploadPhoto sends a file as a multipart parameter with a
 * progress callback and expects a DietPhotoBean.
 */
package app.api;

import android.app.Application;

import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.compro.bean.DietPhotoBean;
import com.heytap.research.compro.bean.UploadFoodBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import java.io.File;

import com.zhouyou.http.body.ProgressResponseCallBack;
import network.ApiRequestFactory;

/**
 * 上传食物图片
 *
 */
public class DietUploadApi extends BaseAppDisposable {

    public DietUploadApi(Application application) {
        super(application);
    }

    /**
     * 录入饮食信息
     */
    public Observable uploadFood(UploadFoodBean bean) {
        // The bean is serialized as it stands by GsonUtils, so whatever fields the caller set
        // become the request body.
        return ApiRequestFactory.post("/researchkit_api/api/diet/v1/upload")
                .upJson(GsonUtils.toJson(bean))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(Boolean.class);
    }

    /**
     * 上传图片
     */
    public Observable uploadPhoto(File file, ProgressResponseCallBack requestBody) {
        // MedicalReportApi.uploadReportFile posts to this same upload path; only the parsed result
        // type differs.
        return ApiRequestFactory.post("/researchkit_api/common/file/upload/public_file")
                .params("file", file, requestBody)
                .cacheMode(CacheMode.NO_CACHE).execute(DietPhotoBean.class);
    }


}
