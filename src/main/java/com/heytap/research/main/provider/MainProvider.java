package com.heytap.research.main.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.main.RouteActivity;
import com.heytap.research.main.router.provider.IMainProvider;

/**
 * Registered with ARouter under "/Main/Provider".
 */
@Route(name = "Main", path = "/Main/Provider")
public class MainProvider implements IMainProvider {
    @Override // com.heytap.research.main.router.provider.IMainProvider
    public void openPage(Context context, String uri) {
        // uri is parsed as a URI and handed to RouteActivity as the intent data. No new-task flag
        // is added.
        Intent intent = new Intent(context, RouteActivity.class);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {
    }
}
