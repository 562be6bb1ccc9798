/*
 * Runs a refresh list screen page by page: each gesture on the refresh layout goes through the
 * bound commands into PagesViewModel, whose page source serves 25 rows, 10 per page. Rx work runs
 * on the test thread, so each load finishes before settle returns. The static fields failNextLoad
 * and requestedPages are shared between the test and the view model and reset in setUp. The test
 * traces refresh (page 1), a failed load-more, a retry that asks for page 2 again, and a short
 * page 3 that ends paging.
 */
package com.heytap.research.base.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.base.R;
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.view.loadsir.EmptyCallback;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zhouyou.http.mvvm.BaseRefreshListViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adapter.RefreshBindingAdapter;
import app.base.BaseAppDisposable;
import app.loadsir.LoadSir;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import router.ServiceRouter;

/**
 * Paging of a refresh list screen, from the layout's gestures through the bound commands to the view
 * model's load rule and back: a short page means no more data, a failed load-more asks for the same
 * page again.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshPagingTest {
    static final int PAGE_SIZE = 10;
    static final int TOTAL = 25;
    /**
     * A one-shot switch: the next page request fails, and page() clears the switch as it does so.
     */
    static boolean failNextLoad;
    /**
     * Every index passed to page() is recorded, including those that fail, which shows the retry
     * asking for the same page.
     */
    static final List<Integer> requestedPages = new ArrayList<>();

    public static class PagesViewModel extends BaseRefreshListViewModel<Integer, BaseAppDisposable> {
        public PagesViewModel(Application application) {
            super(application, new BaseAppDisposable(application) { });
        }

        private Observable<List<Integer>> page(int index) {
            requestedPages.add(index);
            if (failNextLoad) {
                failNextLoad = false;
                return Observable.error(new IOException("connection reset"));
            }
            List<Integer> rows = new ArrayList<>();
            // Page 3 yields rows 20 to min(30, 25) - 1 = 24, which is 5 rows, fewer than
            // PAGE_SIZE.
            for (int i = (index - 1) * PAGE_SIZE; i < Math.min(index * PAGE_SIZE, TOTAL); i++) rows.add(i);
            return Observable.just(rows);
        }

        @Override
        public void onRefresh() {
            pageIndex = 1;
            // The only argument that differs from onLoadMore is the fourth, true here, and false
            // there.
            load(page(pageIndex), getItems(), false, true, PAGE_SIZE);
        }

        @Override
        public void onLoadMore() {
            // The index is advanced before the request. The expected trace 1, 2, 2 shows that a
            // failed load leaves the next load-more asking for the same index.
            pageIndex++;
            load(page(pageIndex), getItems(), false, false, PAGE_SIZE);
        }
    }

    /** A list screen as the app's refresh screens are made, bound as their binding classes bind it. */
    public static class ListScreen extends BaseMvvmRefreshActivity<ViewDataBinding, PagesViewModel> {
        DaisyRefreshLayout refresh;

        @Override public int getLayoutId() { return R.layout.lib_common_web_activity; }
        @Override public boolean hasToolbar() { return false; }
        @Override public int getVariableId() { return 0; }
        @Override public Class getViewModelClass() { return PagesViewModel.class; }

        @Override
        public ViewModelProvider.Factory getViewModelFactory() {
            return new ViewModelProvider.Factory() {
                @NonNull @Override @SuppressWarnings("unchecked")
                public <T extends ViewModel> T create(@NonNull Class<T> c) {
                    // The factory builds the view model with the activity's application, which its
                    // constructor needs.
                    return (T) new PagesViewModel(getApplication());
                }
            };
        }

        @Override
        public void initViews2() {
            // The refresh layout is built in code around a RecyclerView and placed inside the base
            // screen's content layout.
            refresh = new DaisyRefreshLayout(this, null);
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            refresh.addView(list, new ViewGroup.LayoutParams(-1, -1));
            ((ViewGroup) getContentLayout()).addView(refresh, new ViewGroup.LayoutParams(-1, -1));
            BaseRefreshViewModel<?, ?> vm = (BaseRefreshViewModel<?, ?>) viewModel;
            // The layout's gestures are connected to the view model's refresh, load-more and retry
            // commands, as the generated bindings would connect them.
            RefreshBindingAdapter.bindCommands(refresh, vm.refreshCommand, vm.loadMoreCommand, vm.retryCommand);
            // The flags are read from static fields, and Boolean.TRUE.equals turns a null value
            // into false.
            RefreshBindingAdapter.bindEnabled(refresh, Boolean.TRUE.equals(BaseRefreshViewModel.loadMoreEnabled.get()),
                    Boolean.TRUE.equals(BaseRefreshViewModel.refreshEnabled.get()));
        }

        @Override
        public DaisyRefreshLayout getRefreshLayout() {
            return refresh;
        }
    }

    @Before
    public void setUp() {
        // Trampoline schedulers run the Rx chains on the calling thread. tearDown resets them so
        // other tests get the normal schedulers.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        ServiceRouter.init(RuntimeEnvironment.getApplication());
        LoadSir.newBuilder().addCallback(LoadSirPlatform.EMPTY, new EmptyCallback()).build();
        // The static state would otherwise carry over from an earlier test.
        failNextLoad = false;
        requestedPages.clear();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static void settle() {
        // Advancing the clock by 3 s runs the delayed posts, such as the layout finishing its
        // refresh or load animation and returning to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void shortPageEndsPagingAndFailedLoadMoreAsksForTheSamePage() {
        ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
        settle();
        DaisyRefreshLayout refresh = screen.refresh;
        // The list instance itself is kept, so the later size checks see each load's rows as they
        // are added.
        List<?> items = screen.viewModel instanceof PagesViewModel ? ((PagesViewModel) screen.viewModel).getItems() : null;

        // autoRefresh answers true when it starts a refresh, and that refresh requests page 1.
        assertTrue(refresh.autoRefresh());
        settle();
        assertEquals(List.of(1), requestedPages);
        assertEquals(10, items.size());
        assertEquals(RefreshState.None, refresh.getState());

        failNextLoad = true;
        assertTrue(refresh.autoLoadMore());
        settle();
        // After the failed load the layout is back to None and no rows were added.
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(10, items.size());

        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(List.of(1, 2, 2), requestedPages);
        assertEquals(20, items.size());

        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(List.of(1, 2, 2, 3), requestedPages);
        // Page 3 added only rows 20 to 24, so the last item is 24.
        assertEquals(25, items.size());
        assertEquals(24, items.get(24));
        // page 3 was short: the footer says no more data and takes no further pull-up
        assertFalse(refresh.autoLoadMore());
    }
}
