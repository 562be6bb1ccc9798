/*
 * Checks two things about ServiceRouter.init: a fragment route added by hand hands its extras to
 * the fragment as arguments, and ARouter's own interceptor service together with each module's
 * provider tables resolve through getService. Module tables are looked up by their generated class
 * names, so a module absent from the build is skipped rather than failing.
 */
package router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** ServiceRouter.init registers the route tables ARouter cannot find by dex scanning here. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRouterTest {
    /**
     * Suffixes of the generated provider table class names, one for each module that may be in the
     * build.
     */
    private static final String[] MODULES = {"COGNITION", "COLLECT", "COMMON_PROJECT", "DEVICE", "HOME",
        "LIFESTYLE", "MAIN", "MEASUREMENT", "SOLLELOR"};

    /**
     * Public and static, so it can be created from its class alone when the route is navigated.
     */
    public static class ExtrasFragment extends Fragment {}

    /** arouter-api names the support library's Fragment; the build's jetify step points it at AndroidX. */
    @Test
    public void fragmentRoutesReceiveTheirExtras() {
        ServiceRouter.init(RuntimeEnvironment.getApplication());
        // Registers one fragment route directly, so this test depends on no module's tables.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/RouterTest/Fragment", RouteMeta.build(
                RouteType.FRAGMENT, ExtrasFragment.class, "/RouterTest/Fragment", "RouterTest", -1, Integer.MIN_VALUE)));
        // navigation returns the created fragment, and the string extra must come back as its
        // argument.
        Fragment fragment = (Fragment) ServiceRouter.getInstance().build("/RouterTest/Fragment")
                .withString("operate_param", "x").navigation();
        assertEquals("x", fragment.requireArguments().getString("operate_param"));
    }

    @Test
    public void initRegistersTheRouteTables() throws Exception {
        ServiceRouter.init(RuntimeEnvironment.getApplication());
        // ARouter's own tables (root, group, providers) go through the same registration.
        assertTrue(ServiceRouter.getInstance().getService(InterceptorService.class) instanceof InterceptorServiceImpl);

        // Every given provider table whose route group is in the build answers getService with its class.
        for (String module : MODULES) {
            // A fresh map for each module, so a failure names only that module's entries.
            Map<String, RouteMeta> providers = new HashMap<>();
            try {
                ((IProviderGroup) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Providers$$MODULE_" + module)
                        .getConstructor().newInstance()).loadInto(providers);
            } catch (ClassNotFoundException pending) {
                // A module whose provider table is not on the classpath is skipped.
                continue;
            }
            for (Map.Entry<String, RouteMeta> e : providers.entrySet()) {
                try {
                    // A provider whose route group has no root table is skipped, since getService
                    // could not resolve it.
                    Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$" + e.getValue().getGroup());
                } catch (ClassNotFoundException pending) {
                    continue;
                }
                Object provider = ServiceRouter.getInstance().getService(Class.forName(e.getKey()));
                // The key is the service's class name, and getService must return an instance of
                // exactly the table's destination class, with the key as the failure message.
                assertEquals(e.getKey(), e.getValue().getDestination(), provider.getClass());
            }
        }
    }
}
