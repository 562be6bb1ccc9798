/*
 * Builds the object graph for the verification screens. The application-level component owns one
 * cached log interceptor, network module and Retrofit, chained so that each is built from the one
 * before it. A nested subcomponent builds the data source, repository, protocol helper and a view
 * model factory on top of that Retrofit. Callers get the application component through
 * factory().create(context, networkModule) and then ask it for a subcomponent factory. Each
 * subcomponent's inject methods write the view model factory, or a provider of it, into
 * activities, fragments and an executor.
 */
package com.platform.usercenter.sdk.verifysystembasic.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.platform.usercenter.sdk.verifysystembasic.VerifySysNetworkConfigModule;
import com.platform.usercenter.sdk.verifysystembasic.VerifySysNetworkConfigModule_ProvideLogInterceptorFactory;
import com.platform.usercenter.sdk.verifysystembasic.di.module.HelperModule;
import com.platform.usercenter.sdk.verifysystembasic.di.module.HelperModule_ProvideProtocolHelperFactory;
import com.platform.usercenter.sdk.verifysystembasic.di.module.VerifySysNetworkModule;
import com.platform.usercenter.sdk.verifysystembasic.di.module.VerifySysNetworkModule_ProvideNetworkModuleFactory;
import com.platform.usercenter.sdk.verifysystembasic.di.module.VerifySysNetworkModule_ProvideNormalRetrofitFactory;
import com.platform.usercenter.sdk.verifysystembasic.di.module.VerifySysRepositoryModule;
import com.platform.usercenter.sdk.verifysystembasic.di.module.VerifySysRepositoryModule_ProvideVerifySysDataSourceFactory;
import com.platform.usercenter.sdk.verifysystembasic.repository.VerifySysBasicRepository_Factory;
import com.platform.usercenter.sdk.verifysystembasic.ui.TeenageAuthActivity;
import com.platform.usercenter.sdk.verifysystembasic.ui.TeenageAuthActivity_MembersInjector;
import com.platform.usercenter.sdk.verifysystembasic.ui.TeenageFragment;
import com.platform.usercenter.sdk.verifysystembasic.ui.VerifySysMainFragment;
import com.platform.usercenter.sdk.verifysystembasic.ui.VerifySysMainFragment_MembersInjector;
import com.platform.usercenter.sdk.verifysystembasic.ui.VerifySystemBasicMainActivity;
import com.platform.usercenter.sdk.verifysystembasic.ui.VerifySystemBasicMainActivity_MembersInjector;
import com.platform.usercenter.sdk.verifysystembasic.viewmodel.SessionViewModel;
import com.platform.usercenter.sdk.verifysystembasic.viewmodel.SessionViewModel_Factory;
import com.platform.usercenter.sdk.verifysystembasic.viewmodel.VerifySysBasicViewModel;
import com.platform.usercenter.sdk.verifysystembasic.viewmodel.VerifySysBasicViewModel_Factory;
import com.platform.usercenter.sdk.verifysystembasic.viewmodel.VerifySysViewModelFactory_Factory;
import com.platform.usercenter.sdk.verifysystembasic.webview.executor.GetCaptchaExecutor;
import com.platform.usercenter.sdk.verifysystembasic.webview.executor.GetCaptchaExecutor_MembersInjector;
import com.platform.usercenter.sdk.verifysystembasic.webview.executor.SelectCountryH5ContainerFragment;
import com.platform.usercenter.sdk.verifysystembasic.webview.executor.SelectCountryH5ContainerFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each of these three providers is wrapped in DoubleCheck. Within one component the first get()
   * builds the object, and every later get(), including those made through subcomponents, returns
   * that same instance.
   */
  private Provider provideLogInterceptorProvider;

  private Provider provideNetworkModuleProvider;

  private Provider provideNormalRetrofitProvider;

  private DaggerApplicationComponent(VerifySysNetworkModule verifySysNetworkModuleParam,
      VerifySysNetworkConfigModule verifySysNetworkConfigModuleParam, Context contextParam) {
    initialize(verifySysNetworkModuleParam, verifySysNetworkConfigModuleParam, contextParam);
  }

  public static ApplicationComponent.Factory factory() {
    return new DaggerApplicationComponent.Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final VerifySysNetworkModule verifySysNetworkModuleParam,
      final VerifySysNetworkConfigModule verifySysNetworkConfigModuleParam,
      final Context contextParam) {
    // Order matters: each provider here is passed to the next factory's create. The interceptor
    // must be assigned before the network module, and the network module before Retrofit, or a
    // still-null field would be captured.
    this.provideLogInterceptorProvider = DoubleCheck.provider(VerifySysNetworkConfigModule_ProvideLogInterceptorFactory.create(verifySysNetworkConfigModuleParam));
    this.provideNetworkModuleProvider = DoubleCheck.provider(VerifySysNetworkModule_ProvideNetworkModuleFactory.create(verifySysNetworkModuleParam, provideLogInterceptorProvider));
    this.provideNormalRetrofitProvider = DoubleCheck.provider(VerifySysNetworkModule_ProvideNormalRetrofitFactory.create(verifySysNetworkModuleParam, provideNetworkModuleProvider));
  }

  @Override
  public Retrofit getRetrofit() {
    // Returns the single Retrofit cached by this component. The first call triggers building the
    // interceptor and network module behind it.
    return (Retrofit) provideNormalRetrofitProvider.get();
  }

  @Override
  public VerifySystemBasicComponent.Factory provideVerifySystemBasicComponentFactory() {
    // Returns a new factory object on every call. It is an inner class, so the subcomponents it
    // creates can read this component's providers.
    return new VerifySystemBasicComponentFactory();
  }

  private static final class Factory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(Context contextParam,
        VerifySysNetworkModule verifySysNetworkModuleParam) {
      // Both arguments are rejected with an exception if null. The config module is not a caller
      // argument and is created fresh here for each component.
      Preconditions.checkNotNull(contextParam);
      Preconditions.checkNotNull(verifySysNetworkModuleParam);
      return new DaggerApplicationComponent(verifySysNetworkModuleParam, new VerifySysNetworkConfigModule(), contextParam);
    }
  }

  private final class VerifySystemBasicComponentFactory implements VerifySystemBasicComponent.Factory {
    @Override
    public VerifySystemBasicComponent create() {
      // Every create() returns a distinct subcomponent with new repository and helper modules.
      // Objects cached inside one subcomponent are not shared with another, while Retrofit still
      // comes from the enclosing component.
      return new VerifySystemBasicComponentImpl(new VerifySysRepositoryModule(), new HelperModule());
    }
  }

  private final class VerifySystemBasicComponentImpl implements VerifySystemBasicComponent {
    /**
     * Providers wrapped in DoubleCheck below hold one instance per subcomponent; the others create
     * a new object on each get().
     */
    private Provider bindVerifySysRepositoryProvider;

    private Provider provideProtocolHelperProvider;

    private Provider provideVerifySysDataSourceProvider;

    private Provider verifySysBasicRepositoryProvider;

    private Provider verifySysBasicViewModelProvider;

    private Provider verifySysViewModelFactoryProvider;

    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private VerifySystemBasicComponentImpl(VerifySysRepositoryModule verifySysRepositoryModuleParam,
        HelperModule helperModuleParam) {
      initialize(verifySysRepositoryModuleParam, helperModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VerifySysRepositoryModule verifySysRepositoryModuleParam,
        final HelperModule helperModuleParam) {
      // The data source depends on the parent's Retrofit provider. That provider is already set,
      // because the outer constructor runs initialize before any subcomponent can exist.
      this.provideVerifySysDataSourceProvider = DoubleCheck.provider(VerifySysRepositoryModule_ProvideVerifySysDataSourceFactory.create(verifySysRepositoryModuleParam, provideNormalRetrofitProvider));
      // This factory is not cached by itself. The next line wraps it, which makes the repository a
      // single instance for this subcomponent, and consumers are given only the wrapped provider.
      this.verifySysBasicRepositoryProvider = VerifySysBasicRepository_Factory.create(provideVerifySysDataSourceProvider);
      this.bindVerifySysRepositoryProvider = DoubleCheck.provider(verifySysBasicRepositoryProvider);
      this.provideProtocolHelperProvider = DoubleCheck.provider(HelperModule_ProvideProtocolHelperFactory.create(helperModuleParam));
      // Left unwrapped, so each get() constructs a new VerifySysBasicViewModel, though all of them
      // share the cached repository and protocol helper.
      this.verifySysBasicViewModelProvider = VerifySysBasicViewModel_Factory.create(bindVerifySysRepositoryProvider, provideProtocolHelperProvider);
      // Maps each ViewModel class to its provider, and the builder is sized for the two entries
      // put here. For example, a lookup with SessionViewModel.class yields the SessionViewModel
      // provider, and a class not in the map has no entry.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(2).put(VerifySysBasicViewModel.class, verifySysBasicViewModelProvider).put(SessionViewModel.class, SessionViewModel_Factory.create()).build();
      // Cached, so every injected screen in this subcomponent receives the same view model factory
      // object.
      this.verifySysViewModelFactoryProvider = DoubleCheck.provider(VerifySysViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(TeenageFragment fragment) {
      // TeenageFragment has no injected members
    }

    @Override
    public void inject(VerifySysMainFragment fragment) {
      injectVerifySysMainFragment(fragment);
    }

    @Override
    public void inject(VerifySystemBasicMainActivity activity) {
      injectVerifySystemBasicMainActivity(activity);
    }

    @Override
    public void inject(SelectCountryH5ContainerFragment fragment) {
      injectSelectCountryH5ContainerFragment(fragment);
    }

    @Override
    public void inject(TeenageAuthActivity activity) {
      injectTeenageAuthActivity(activity);
    }

    @Override
    public void inject(GetCaptchaExecutor executor) {
      injectGetCaptchaExecutor(executor);
    }

    private GetCaptchaExecutor injectGetCaptchaExecutor(GetCaptchaExecutor instance) {
      // Passes the provider, not an instance, so no factory is built at injection time; any later
      // get() returns the shared cached factory.
      GetCaptchaExecutor_MembersInjector.injectMFactoryProvider(instance, verifySysViewModelFactoryProvider);
      return instance;
    }

    private SelectCountryH5ContainerFragment injectSelectCountryH5ContainerFragment(
        SelectCountryH5ContainerFragment instance) {
      SelectCountryH5ContainerFragment_MembersInjector.injectMFactoryProvider(instance, verifySysViewModelFactoryProvider);
      return instance;
    }

    private TeenageAuthActivity injectTeenageAuthActivity(TeenageAuthActivity instance) {
      TeenageAuthActivity_MembersInjector.injectMFactoryProvider(instance, verifySysViewModelFactoryProvider);
      // Sets both the provider and an already resolved factory, and because the provider is cached
      // both refer to the same object. Calling get() here builds the factory and its view model
      // map if that has not happened yet.
      TeenageAuthActivity_MembersInjector.injectMFactory(instance, (ViewModelProvider.Factory) verifySysViewModelFactoryProvider.get());
      return instance;
    }

    private VerifySysMainFragment injectVerifySysMainFragment(VerifySysMainFragment instance) {
      VerifySysMainFragment_MembersInjector.injectMFactory(instance, (ViewModelProvider.Factory) verifySysViewModelFactoryProvider.get());
      return instance;
    }

    private VerifySystemBasicMainActivity injectVerifySystemBasicMainActivity(
        VerifySystemBasicMainActivity instance) {
      // Hands the activity this subcomponent itself, so anything injected through that reference
      // shares the same cached repository, helper and factory.
      VerifySystemBasicMainActivity_MembersInjector.injectMVerifySystemBasicComponent(instance, this);
      VerifySystemBasicMainActivity_MembersInjector.injectMFactoryProvider(instance, verifySysViewModelFactoryProvider);
      VerifySystemBasicMainActivity_MembersInjector.injectMFactory(instance, (ViewModelProvider.Factory) verifySysViewModelFactoryProvider.get());
      return instance;
    }
  }
}
