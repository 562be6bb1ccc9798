/*
 * Handles the project device card's action by reading the selected project from shared preferences
 * and opening its page through BindingNavigator with the fixed argument 4.
 */
package com.heytap.research.vascular.fragment

import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.vascular.widget.ProjectDeviceCard
import navigation.BindingNavigator
import storage.SpHelper

class ProjectCardClickListener : ProjectDeviceCard.OnClickActionListener {
    override fun onAction() {
        BindingNavigator.navigateToProject(
            SpHelper.getObject(
                "common_selectedProject",
                ProjectBean::class.java
            ), 4
        )
    }
}
