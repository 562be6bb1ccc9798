/*
 * Uploads food photos one at a time, then submits the diet record with each diet linked to the
 * photo uploaded at the same position, or submits the record directly when there are no photos.
 * Progress is published on a scale of 100 per file. It starts at 0, each finished photo sets it to
 * the photo count times 100, and UploadProgressCallBack adds the current file's percentage on top
 * of that base. The uploading flag is shared with that callback through the static accessors and
 * cleared before each file. Results reach observers as true or false on uploadResultEvent, with a
 * long toast for success or failure.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import app.api.DietUploadApi;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.compro.bean.DietBean;
import com.heytap.research.compro.bean.DietPhotoBean;
import com.heytap.research.compro.bean.UploadFoodBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 上传食物provider viewModel.
 * </pre>
 */
public class UploadFoodViewModel extends BaseViewModel<DietUploadApi> {
    /**
     * Gets the server's result on success and false on any error, for both the photo path and the
     * update-only path.
     */
    public final SingleLiveEvent<Boolean> uploadResultEvent = new SingleLiveEvent<>();
    public final ObservableArrayList<DietBean> foodPhotos = new ObservableArrayList<>();
    /**
     * The scale grows by 100 per file, so with three files a finished upload reaches 300.
     */
    public final SingleLiveEvent<Integer> uploadProgressEvent = new SingleLiveEvent<>();
    /**
     * A gate that UploadProgressCallBack reads; uploadPhoto clears it before each file, so each
     * file starts with its progress held back.
     */
    private boolean uploading = false;

    public UploadFoodViewModel(@NonNull Application application, DietUploadApi model) {
        super(application, model);
    }

    // Accessors used by the upload progress callback.
    static boolean isUploading(UploadFoodViewModel model) {
        return model.uploading;
    }

    static void setUploading(UploadFoodViewModel model, boolean uploading) {
        model.uploading = uploading;
    }

    /**
     * Progress is set to 0 first so the first file's callback reads a base of 0. With an empty
     * files list the diets are not touched, and only the bean is sent through updateFood.
     */
    public void uploadFoods(List diets, List files, UploadFoodBean bean) {
        uploadProgressEvent.setValue(0);
        if (files.isEmpty()) {
            updateFood(bean);
        } else {
            // concatMap uploads the files one after another and keeps their order, so photo i in
            // the collected list comes from file i. collect gathers them into one list before
            // bindPhotosAndUpload sends the record, and a failed photo upload ends the chain in
            // onError.
            Observable.fromIterable(files).concatMap((file) -> uploadPhoto((File) file)).collect(UploadFoodViewModel::newPhotoList, (photos, photo) -> addPhotoProgress((ArrayList) photos, (DietPhotoBean) photo)).flatMapObservable((photos) -> bindPhotosAndUpload(diets, bean, (ArrayList) photos)).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
                public void onSuccess(Boolean result) {
                    handleUploadResult(result);
                }

                void handleUploadResult(Boolean result) {
                    ToastUtils.showLongToast("上传成功");
                    uploadResultEvent.setValue(result);
                }

                public void onStart() {
                    setRequestLoading(getTag(), true);
                }

                public void onCompleted() {
                    setRequestLoading(getTag(), false);
                }

                public void onError(ApiException e) {
                    setRequestLoading(getTag(), false);
                    LogUtils.logInfoWithTag("UploadDietError", GsonUtils.toJson(e));
                    ToastUtils.showLongToast("上传失败");
                    uploadResultEvent.setValue(false);
                }
            }));
        }
    }

    /**
     * Runs only after every photo upload has finished, so the diets hold their photo keys and file
     * info by the time uploadFood(bean) is called.
     */
    private Observable bindPhotosAndUpload(List diets, UploadFoodBean bean, ArrayList photos) {
        bindDietPhotos(diets, photos);
        return model.uploadFood(bean);
    }

    private void bindDietPhotos(List diets, List photos) {
        // Pairs by index: diet i gets the key and the file info of photo i, so photos must hold at
        // least as many entries as diets.
        for (int index = 0; index < diets.size(); ++index) {
            ((DietBean) diets.get(index)).setDietUrl(((DietPhotoBean) photos.get(index)).getKey());
            ((DietBean) diets.get(index)).setFileInfo((DietPhotoBean) photos.get(index));
        }

    }

    /**
     * The progress base is read when this file's upload is created, which is 100 times the photos
     * collected so far: 0 for the first file, 100 for the second.
     */
    private ObservableSource uploadPhoto(File file) {
        uploading = false;
        int progressBase = uploadProgressEvent.getValue() != null ? uploadProgressEvent.getValue() : 0;
        UploadProgressCallBack uploadProgressCallBack = new UploadProgressCallBack(this, progressBase);
        return model.uploadPhoto(file, uploadProgressCallBack);
    }

    private static ArrayList newPhotoList() {
        return new ArrayList();
    }

    /**
     * Sets progress to a round multiple of 100 as each photo completes, such as 200 after the
     * second photo, and that value becomes the base for the next file.
     */
    private void addPhotoProgress(ArrayList photos, DietPhotoBean dietPhotoBean) {
        photos.add(dietPhotoBean);
        uploadProgressEvent.setValue(photos.size() * 100);
    }

    /**
     * Sends the record with no photo step; uploadFoods also takes this path when there are no
     * files.
     */
    public void updateFood(UploadFoodBean bean) {
        model.uploadFood(bean).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
            public void onSuccess(Boolean success) {
                handleUpdateResult(success);
            }

            public void onStart() {
                setRequestLoading(getTag(), true);
            }

            public void onCompleted() {
                setRequestLoading(getTag(), false);
            }

            void handleUpdateResult(Boolean success) {
                ToastUtils.showLongToast("更新成功");
                uploadResultEvent.setValue(success);
            }

            public void onError(ApiException e) {
                setRequestLoading(getTag(), false);
                ToastUtils.showLongToast("更新失败");
                LogUtils.logInfoWithTag("UploadDietError", GsonUtils.toJson(e));
                uploadResultEvent.setValue(false);
            }
        }));
    }
}
