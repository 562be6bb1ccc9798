/*
 * Registered with ARouter under a path, this provider answers cognition queries: it builds the
 * evaluation fragment through ServiceRouter with the given Uri attached as a parcelable, returns a
 * fixed level of 200, and clears a stored homepage-guide key when enablement changes.
 */
package com.heytap.research.cognition.provider

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.cognition.router.provider.ICognitionProvider
import router.ServiceRouter
import storage.SpHelper

@Route(path = "/Cognition/Provider", name = "认知测评")
class CognitionProvider : ICognitionProvider {

    private var context: Context? = null

    override fun init(context: Context) {
        this.context = context
    }

    override fun queryCognitionData(uri: Uri?): List<Fragment> {
        val fragment = ServiceRouter.getInstance()
            .build("/Cognition/CognitionEvaluationFragment")
            .withParcelable("operate_param", uri)
            .navigation() as Fragment
        return ArrayList<Fragment>().also { it.add(fragment) }
    }

    override fun getCognitionLevel(): Int {
        return 200
    }

    /**
     * The flag is not read; every call removes the same key.
     */
    override fun setCognitionEnabled(iExitProject: Boolean) {
        SpHelper.getInstance().remove("common_cognitive_assessment_homepage_guide")
    }

}
