/*
 * Wires the app's object graph for Hilt. A Builder creates the application-wide SingletonCImpl,
 * which hands out builders for the activity-retained, activity, fragment, view, view-model and
 * service components; each child holds references to its ancestors, so lookups climb back to the
 * shared singletons. Long-lived objects are created lazily through DoubleCheck-wrapped
 * SwitchingProviders selected by an integer id, so each exists once per SingletonCImpl: the app
 * database, the network handler, three Retrofit clients, a DynamoDBMapper and the remote services.
 * Repositories and use cases are instead built fresh by small factory methods on every call and
 * share only those singletons. View models are reached by fully qualified class name through a map
 * of providers whose key set the activity component also publishes.
 */
package com.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.app.core.di.ApplicationModule;
import com.app.core.di.ApplicationModule_ProvideAppDatabaseFactory;
import com.app.core.di.ApplicationModule_ProvideDynamoDBMapperFactory;
import com.app.core.di.ApplicationModule_ProvideGoogleClientsRetrofitFactory;
import com.app.core.di.ApplicationModule_ProvideGoogleRetrofitFactory;
import com.app.core.di.ApplicationModule_ProvideMediaDatabaseRepositoryFactory;
import com.app.core.di.ApplicationModule_ProvideNetworkAuthRepositoryFactory;
import com.app.core.di.ApplicationModule_ProvideRetrofitFactory;
import com.app.core.platform.NetworkHandler;
import com.app.features.db.AppDatabase;
import com.app.features.receiver.ShareActionReceiver;
import com.app.features.receiver.ShareActionReceiver_MembersInjector;
import com.app.features.repository.AuthRepository;
import com.app.features.repository.GoogleClientsRepository;
import com.app.features.repository.GoogleRepository;
import com.app.features.repository.PlaylistRepository;
import com.app.features.repository.QuestionnaireRepository;
import com.app.features.repository.SessionRepository;
import com.app.features.repository.SessionsRepository;
import com.app.features.repository.SubscriptionRepository;
import com.app.features.repository.SupportRepository;
import com.app.features.repository.YoutubeRepository;
import com.app.features.service.network.GoogleService;
import com.app.features.service.network.MediaService;
import com.app.features.service.network.PlayStoreService;
import com.app.features.service.network.PlaylistService;
import com.app.features.service.network.QuestionnaireService;
import com.app.features.service.network.SessionService;
import com.app.features.service.network.SubscriptionService;
import com.app.features.service.network.SupportService;
import com.app.features.service.network.UserService;
import com.app.features.service.network.YoutubeService;
import com.app.features.useCase.AddFavoritesUseCase;
import com.app.features.useCase.AddFckTokenUseCase;
import com.app.features.useCase.AddPlaylistToSeverUseCase;
import com.app.features.useCase.AddReceiptUseCase;
import com.app.features.useCase.AddSessionListenedUseCase;
import com.app.features.useCase.AddSubscriptionUseCase;
import com.app.features.useCase.AddUserAchievementActivityUseCase;
import com.app.features.useCase.AddUserSecondsListenUseCase;
import com.app.features.useCase.CachePlaylistsFromServerUseCase;
import com.app.features.useCase.CheckReceiptUseCase;
import com.app.features.useCase.CreateEmptyPlaylistUseCase;
import com.app.features.useCase.DeletePlaylistFromServer;
import com.app.features.useCase.DeletePlaylistUseCase;
import com.app.features.useCase.DeleteSessionFromDownloadsUseCase;
import com.app.features.useCase.DeleteSessionFromPlaylistUseCase;
import com.app.features.useCase.DeleteSessionItemFromDownloadsUseCase;
import com.app.features.useCase.DeleteUserProfileUseCase;
import com.app.features.useCase.ExportQuestionnaireUseCase;
import com.app.features.useCase.ForgotPasswordUseCase;
import com.app.features.useCase.GetActivityUseCase;
import com.app.features.useCase.GetAllPlaylistsUseCase;
import com.app.features.useCase.GetAllSessionsUseCase;
import com.app.features.useCase.GetFavoritesUseCase;
import com.app.features.useCase.GetPlaylistSessionsByIdUseCase;
import com.app.features.useCase.GetPlaylistUseCase;
import com.app.features.useCase.GetPurchaseHistoryUseCase;
import com.app.features.useCase.GetQuestionnaireUseCase;
import com.app.features.useCase.GetUserAchievementActivityUseCase;
import com.app.features.useCase.GetUserProfileUseCase;
import com.app.features.useCase.GetYoutubeVideosUseCase;
import com.app.features.useCase.InitalServerSyncUseCase;
import com.app.features.useCase.InsertSessionInActivityUseCase;
import com.app.features.useCase.InsertSessionInDownloadsUseCase;
import com.app.features.useCase.InsertSessionInPlaylistUseCase;
import com.app.features.useCase.LoginAppleUseCase;
import com.app.features.useCase.LoginFacebookUseCase;
import com.app.features.useCase.LoginGoogleUseCase;
import com.app.features.useCase.LoginUseCase;
import com.app.features.useCase.RedeemGiftUseCase;
import com.app.features.useCase.RegisterUseCase;
import com.app.features.useCase.RemoveFavoritesUseCase;
import com.app.features.useCase.RenamePlaylistUseCase;
import com.app.features.useCase.RequestGoogleTokenUseCase;
import com.app.features.useCase.SaveDayStreakWithShareUseCase;
import com.app.features.useCase.SendBookToMailUseCase;
import com.app.features.useCase.SendSupportEmailUseCase;
import com.app.features.useCase.SetAchievementStatusUseCase;
import com.app.features.useCase.UpdateFreezeStreakNumUseCase;
import com.app.features.useCase.UpdatePlaylistNameUseCase;
import com.app.features.useCase.UpdatePlaylistSessionsToServerUseCase;
import com.app.features.useCase.UpdateSessionInPlaylistUseCase;
import com.app.features.useCase.UpdateUserAchievementDayStreakUseCase;
import com.app.features.useCase.UpdateUserAchievementSecondsListenedUseCase;
import com.app.features.useCase.UpdateUserAchievementSessionsUseCase;
import com.app.features.useCase.UploadAnswersUseCase;
import com.app.features.util.ExportManager;
import com.app.features.view.activity.MainActivity;
import com.app.features.view.activity.MainActivity_MembersInjector;
import com.app.features.view.activity.StartActivity;
import com.app.features.view.activity.StartActivity_MembersInjector;
import com.app.features.viewModel.AchievementGroupViewModel;
import com.app.features.viewModel.AchievementGroupViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.ActivityViewModel;
import com.app.features.viewModel.ActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.AnimatedExpandableListViewModel;
import com.app.features.viewModel.AnimatedExpandableListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.AppStateViewModel;
import com.app.features.viewModel.AppStateViewModel_Factory;
import com.app.features.viewModel.AppStateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.AppStateViewModel_MembersInjector;
import com.app.features.viewModel.BillingViewModel;
import com.app.features.viewModel.BillingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.BookPromotionViewModel;
import com.app.features.viewModel.BookPromotionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.BookViewModel;
import com.app.features.viewModel.BookViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.ExerciseViewModel;
import com.app.features.viewModel.ExerciseViewModel_Factory;
import com.app.features.viewModel.ExerciseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.ExerciseViewModel_MembersInjector;
import com.app.features.viewModel.ForgotPasswordViewModel;
import com.app.features.viewModel.ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.LoginViewModel;
import com.app.features.viewModel.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.MainActivityViewModel;
import com.app.features.viewModel.MainActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.MigrationViewModel;
import com.app.features.viewModel.MigrationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.PlayerViewModel;
import com.app.features.viewModel.PlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.PlaylistViewModel;
import com.app.features.viewModel.PlaylistViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.ProfileViewModel;
import com.app.features.viewModel.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.RedeemGiftViewModel;
import com.app.features.viewModel.RedeemGiftViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.RestorePurchaseViewModel;
import com.app.features.viewModel.RestorePurchaseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.SessionStateViewModel;
import com.app.features.viewModel.SessionStateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.SessionsViewModel;
import com.app.features.viewModel.SessionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.SharedDataViewModel;
import com.app.features.viewModel.SharedDataViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.SignUpViewModel;
import com.app.features.viewModel.SignUpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.SupportViewModel;
import com.app.features.viewModel.SupportViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.VideoExplanationViewModel;
import com.app.features.viewModel.VideoExplanationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.YouTubeVideoViewModel;
import com.app.features.viewModel.YouTubeVideoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.app.features.viewModel.YourPlaylistsViewModel;
import com.app.features.viewModel.YourPlaylistsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds no state of its own; the private constructor leaves builder() as the only entry point.
 * Every nested component class is private, so outside code sees them only through the
 * HarmonyApplication_HiltComponents types they extend.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerHarmonyApplication_HiltComponents_SingletonC {
  private DaggerHarmonyApplication_HiltComponents_SingletonC() {
  }

  // Returns a new Builder on each call, and builders are never shared. Two builds therefore
  // produce two independent graphs, each with its own database, Retrofit clients and other
  // memoized singletons.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the two modules that SingletonCImpl needs, then creates the root component. Setters
  // may be called in any order and more than once; the last value set wins.
  public static final class Builder {
    /**
     * Required. build() refuses to proceed while this is null, because every binding that needs an
     * Android Context reads it through this module.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional. build() substitutes a default instance when this is unset, so callers only need to
     * set it to supply a customised module.
     */
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * checkNotNull rejects null at once. A null argument fails here with a NullPointerException
     * instead of surfacing later as a missing requirement in build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Same eager null check as above. Passing a module here replaces the default instance that
     * build() would otherwise create.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Kept only for source compatibility. The argument is checked for null and then discarded,
     * since no binding in this graph reads from that module.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Validates the required module, fills in the optional one, then creates the root component.
     * SingletonCImpl's initialize only wires providers, so no database, client or service exists
     * until something first asks for it.
     */
    public HarmonyApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when
      // applicationContextModule(...) was never called. This makes a missing context fail at build
      // time instead of on the first provider get().
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // A default ApplicationModule is created only when none was supplied. An explicitly supplied
      // module is never overwritten.
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      return new SingletonCImpl(applicationContextModule, applicationModule);
    }
  }

  // Creates activity-retained components. These need no seed instance, so the builder carries only
  // the singleton parent.
  private static final class ActivityRetainedCBuilder implements HarmonyApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public HarmonyApplication_HiltComponents.ActivityRetainedC build() {
      // Each build produces a new retained component with its own memoized lifecycle provider.
      // Nothing is shared between two builds except the singleton parent.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Creates one activity component per activity. The activity instance is mandatory, and the
  // retained parent is fixed at construction, so every activity component hangs beneath exactly
  // one retained component.
  private static final class ActivityCBuilder implements HarmonyApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set through activity(Activity). Stays null until then, which build() treats as an error.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HarmonyApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity(...) was not called before build().
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Creates fragment components beneath a given activity component. It passes all three ancestors
  // down so the fragment can both delegate to the activity and create its own child builders.
  private static final class FragmentCBuilder implements HarmonyApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected immediately. A fragment left unset is caught later by build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public HarmonyApplication_HiltComponents.FragmentC build() {
      // Fails with IllegalStateException if fragment(...) was skipped.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds the component for a view that lives inside a fragment. It carries all four ancestors,
  // unlike ViewCBuilder, which has no fragment link.
  private static final class ViewWithFragmentCBuilder implements HarmonyApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects null eagerly. An unset view is caught by build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HarmonyApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when view(...) was not called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds the component for a view attached directly to an activity. It has no fragment ancestor,
  // so only singleton, retained and activity references are passed on.
  private static final class ViewCBuilder implements HarmonyApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HarmonyApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException when view(...) was not called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds view-model components. The parents are the singleton and the activity-retained
  // component, not an activity, so anything created through it can reach only singleton and
  // retained bindings.
  private static final class ViewModelCBuilder implements HarmonyApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Both this field and viewModelLifecycle below must be set before build(). Each setter rejects
     * null on entry.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public HarmonyApplication_HiltComponents.ViewModelC build() {
      // Both seeds are checked in turn. Whichever is missing first produces an
      // IllegalStateException naming its class.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Creates service components, parented directly on the singleton component with no activity or
  // retained scope in between.
  private static final class ServiceCBuilder implements HarmonyApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public HarmonyApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was not called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Leaf component for a view inside a fragment. It defines no bindings of its own and only keeps
  // references to its four ancestors.
  private static final class ViewWithFragmentCImpl extends HarmonyApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference, used the same way as in the other components, so that code at every level
     * can refer to the current component through a field.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment component. It adds no bindings; it forwards view-model lookups to its activity and
  // creates builders for views inside the fragment.
  private static final class FragmentCImpl extends HarmonyApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the owning activity component. Fragments therefore see the same 25 view-model
     * keys and a view-model builder parented on the same retained component, so a fragment's view
     * models get the same dependencies as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Returns a new builder on each call, already linked to this fragment and its ancestors. Only
     * the View still has to be supplied.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Component for a view attached directly to an activity. It holds its three ancestors and
  // defines no bindings.
  private static final class ViewCImpl extends HarmonyApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // View-model component. It owns one provider per supported view model and the factory methods
  // that assemble their use cases from singleton-level services and repositories.
  private static final class ViewModelCImpl extends HarmonyApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * None of the 25 provider fields are wrapped in DoubleCheck, so every get() constructs a new
     * view model and a new set of use cases. Any reuse of a view model is up to the caller that
     * holds the provider.
     */
    private Provider<AchievementGroupViewModel> achievementGroupViewModelProvider;

    private Provider<ActivityViewModel> activityViewModelProvider;

    private Provider<AnimatedExpandableListViewModel> animatedExpandableListViewModelProvider;

    private Provider<AppStateViewModel> appStateViewModelProvider;

    private Provider<BillingViewModel> billingViewModelProvider;

    private Provider<BookPromotionViewModel> bookPromotionViewModelProvider;

    private Provider<BookViewModel> bookViewModelProvider;

    private Provider<ExerciseViewModel> exerciseViewModelProvider;

    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<MigrationViewModel> migrationViewModelProvider;

    private Provider<PlayerViewModel> playerViewModelProvider;

    private Provider<PlaylistViewModel> playlistViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<RedeemGiftViewModel> redeemGiftViewModelProvider;

    private Provider<RestorePurchaseViewModel> restorePurchaseViewModelProvider;

    private Provider<SessionStateViewModel> sessionStateViewModelProvider;

    private Provider<SessionsViewModel> sessionsViewModelProvider;

    private Provider<SharedDataViewModel> sharedDataViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<SupportViewModel> supportViewModelProvider;

    private Provider<VideoExplanationViewModel> videoExplanationViewModelProvider;

    private Provider<YouTubeVideoViewModel> youTubeVideoViewModelProvider;

    private Provider<YourPlaylistsViewModel> yourPlaylistsViewModelProvider;

    /**
     * The parent references are assigned before initialize runs. This order is required because
     * initialize passes those fields into each SwitchingProvider; run earlier, the providers would
     * capture null and fail on their first get().
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds the use case on a fresh AuthRepository.Network from the singleton's network2().
     * Unlike setAchievementStatusUseCase, it does not share the memoized auth repository instance.
     */
    private GetUserProfileUseCase getUserProfileUseCase() {
      return new GetUserProfileUseCase(singletonCImpl.network2());
    }

    /**
     * Backed by the singleton's SessionRepository.Database (singular "Session"). That class is
     * distinct from SessionsRepository.Database, which database2() returns.
     */
    private AddUserAchievementActivityUseCase addUserAchievementActivityUseCase() {
      return new AddUserAchievementActivityUseCase(singletonCImpl.database());
    }

    private GetUserAchievementActivityUseCase getUserAchievementActivityUseCase() {
      return new GetUserAchievementActivityUseCase(singletonCImpl.database());
    }

    /**
     * Takes the DoubleCheck-memoized AuthRepository.INetwork, so every use case built this way
     * shares one auth repository for the lifetime of the singleton component.
     */
    private SetAchievementStatusUseCase setAchievementStatusUseCase() {
      return new SetAchievementStatusUseCase(singletonCImpl.provideNetworkAuthRepositoryProvider.get());
    }

    /**
     * Reads through SessionsRepository.Database (database2). Each call builds a new repository
     * object, but all of them wrap the same memoized AppDatabase.
     */
    private GetActivityUseCase getActivityUseCase() {
      return new GetActivityUseCase(singletonCImpl.database2());
    }

    /**
     * Subscription network repository shared in type by four use cases: check receipt, add
     * receipt, add subscription and redeem gift. Each call builds a new instance, so
     * BillingViewModel alone receives three separate repositories backed by one NetworkHandler and
     * one SubscriptionService.
     */
    private SubscriptionRepository.Network network() {
      return new SubscriptionRepository.Network(singletonCImpl.networkHandlerProvider.get(), singletonCImpl.subscriptionServiceProvider.get());
    }

    private CheckReceiptUseCase checkReceiptUseCase() {
      return new CheckReceiptUseCase(network());
    }

    private AddReceiptUseCase addReceiptUseCase() {
      return new AddReceiptUseCase(network());
    }

    private AddSubscriptionUseCase addSubscriptionUseCase() {
      return new AddSubscriptionUseCase(network());
    }

    /**
     * A new ExportManager bound to the application context on each call. Nothing caches it, so
     * each questionnaire repository gets its own.
     */
    private ExportManager exportManager() {
      return new ExportManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Every QuestionnaireRepository.Network carries its own ExportManager. The three questionnaire
     * use cases given to ExerciseViewModel therefore hold three repositories and three export
     * managers, sharing only the handler and QuestionnaireService.
     */
    private QuestionnaireRepository.Network network2() {
      return new QuestionnaireRepository.Network(singletonCImpl.networkHandlerProvider.get(), singletonCImpl.questionnaireServiceProvider.get(), exportManager());
    }

    private GetQuestionnaireUseCase getQuestionnaireUseCase() {
      return new GetQuestionnaireUseCase(network2());
    }

    private UploadAnswersUseCase uploadAnswersUseCase() {
      return new UploadAnswersUseCase(network2());
    }

    private ExportQuestionnaireUseCase exportQuestionnaireUseCase() {
      return new ExportQuestionnaireUseCase(network2());
    }

    /**
     * The password-reset, e-mail, Facebook, Google and Apple login use cases below each wrap a
     * fresh AuthRepository.Network built from the memoized NetworkHandler and UserService.
     */
    private ForgotPasswordUseCase forgotPasswordUseCase() {
      return new ForgotPasswordUseCase(singletonCImpl.network2());
    }

    private LoginUseCase loginUseCase() {
      return new LoginUseCase(singletonCImpl.network2());
    }

    private LoginFacebookUseCase loginFacebookUseCase() {
      return new LoginFacebookUseCase(singletonCImpl.network2());
    }

    private LoginGoogleUseCase loginGoogleUseCase() {
      return new LoginGoogleUseCase(singletonCImpl.network2());
    }

    /**
     * GoogleService rests on the separate Retrofit from provideGoogleRetrofit (singleton id 11),
     * not the main client, so token requests go through a different client configuration than the
     * user endpoints.
     */
    private GoogleRepository.Network network3() {
      return new GoogleRepository.Network(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.networkHandlerProvider.get(), singletonCImpl.googleServiceProvider.get());
    }

    private RequestGoogleTokenUseCase requestGoogleTokenUseCase() {
      return new RequestGoogleTokenUseCase(network3());
    }

    private LoginAppleUseCase loginAppleUseCase() {
      return new LoginAppleUseCase(singletonCImpl.network2());
    }

    /**
     * Same construction as ActivityCImpl.addFckTokenUseCase. Both levels share the memoized auth
     * repository, so the token reaches one repository whether it is added from an activity or a
     * view model.
     */
    private AddFckTokenUseCase addFckTokenUseCase() {
      return new AddFckTokenUseCase(singletonCImpl.provideNetworkAuthRepositoryProvider.get());
    }

    /**
     * Each of the next several session and playlist use cases wraps its own
     * SessionsRepository.Database. Their writes meet in the single shared AppDatabase, not in a
     * shared repository object.
     */
    private InsertSessionInPlaylistUseCase insertSessionInPlaylistUseCase() {
      return new InsertSessionInPlaylistUseCase(singletonCImpl.database2());
    }

    private InsertSessionInActivityUseCase insertSessionInActivityUseCase() {
      return new InsertSessionInActivityUseCase(singletonCImpl.database2());
    }

    private InsertSessionInDownloadsUseCase insertSessionInDownloadsUseCase() {
      return new InsertSessionInDownloadsUseCase(singletonCImpl.database2());
    }

    private GetPlaylistUseCase getPlaylistUseCase() {
      return new GetPlaylistUseCase(singletonCImpl.database2());
    }

    /**
     * Session catalogue repository backed by MediaService. That service is built on the
     * DynamoDBMapper (singleton id 13), not on Retrofit.
     */
    private SessionsRepository.NetworkDatabase networkDatabase() {
      return new SessionsRepository.NetworkDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.networkHandlerProvider.get(), singletonCImpl.mediaServiceProvider.get());
    }

    private GetAllSessionsUseCase getAllSessionsUseCase() {
      return new GetAllSessionsUseCase(networkDatabase());
    }

    private DeleteSessionFromPlaylistUseCase deleteSessionFromPlaylistUseCase() {
      return new DeleteSessionFromPlaylistUseCase(singletonCImpl.database2());
    }

    private UpdateSessionInPlaylistUseCase updateSessionInPlaylistUseCase() {
      return new UpdateSessionInPlaylistUseCase(singletonCImpl.database2());
    }

    /**
     * Uses the singleton's SessionRepository.Network, which combines the application context, the
     * handler and the SessionService on the main Retrofit client.
     */
    private AddUserSecondsListenUseCase addUserSecondsListenUseCase() {
      return new AddUserSecondsListenUseCase(singletonCImpl.network());
    }

    private AddSessionListenedUseCase addSessionListenedUseCase() {
      return new AddSessionListenedUseCase(singletonCImpl.network());
    }

    /**
     * The three achievement updaters below all take a fresh SessionRepository.Database over the
     * same AppDatabase.
     */
    private UpdateUserAchievementDayStreakUseCase updateUserAchievementDayStreakUseCase() {
      return new UpdateUserAchievementDayStreakUseCase(singletonCImpl.database());
    }

    private UpdateUserAchievementSessionsUseCase updateUserAchievementSessionsUseCase() {
      return new UpdateUserAchievementSessionsUseCase(singletonCImpl.database());
    }

    private UpdateUserAchievementSecondsListenedUseCase updateUserAchievementSecondsListenedUseCase(
        ) {
      return new UpdateUserAchievementSecondsListenedUseCase(singletonCImpl.database());
    }

    private RenamePlaylistUseCase renamePlaylistUseCase() {
      return new RenamePlaylistUseCase(singletonCImpl.database2());
    }

    private DeletePlaylistUseCase deletePlaylistUseCase() {
      return new DeletePlaylistUseCase(singletonCImpl.database2());
    }

    /**
     * Playlist network repository. Besides the PlaylistService, it gets the memoized AppDatabase
     * and the application context. ActivityCImpl.network() builds an identical one, so both levels
     * receive equivalent but separate instances.
     */
    private PlaylistRepository.Network network4() {
      return new PlaylistRepository.Network(singletonCImpl.networkHandlerProvider.get(), singletonCImpl.playlistServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppDatabaseProvider.get());
    }

    /**
     * Receives the NetworkHandler twice, once inside network4() and once directly. Both come from
     * the same DoubleCheck provider, so they are one object.
     */
    private DeletePlaylistFromServer deletePlaylistFromServer() {
      return new DeletePlaylistFromServer(network4(), singletonCImpl.networkHandlerProvider.get());
    }

    private GetAllPlaylistsUseCase getAllPlaylistsUseCase() {
      return new GetAllPlaylistsUseCase(singletonCImpl.database2());
    }

    private GetPlaylistSessionsByIdUseCase getPlaylistSessionsByIdUseCase() {
      return new GetPlaylistSessionsByIdUseCase(singletonCImpl.database2());
    }

    private UpdatePlaylistNameUseCase updatePlaylistNameUseCase() {
      return new UpdatePlaylistNameUseCase(network4(), singletonCImpl.networkHandlerProvider.get());
    }

    private UpdatePlaylistSessionsToServerUseCase updatePlaylistSessionsToServerUseCase() {
      return new UpdatePlaylistSessionsToServerUseCase(network4(), singletonCImpl.networkHandlerProvider.get());
    }

    /**
     * Gift redemption goes through the subscription repository, not a dedicated one, and gets its
     * own SubscriptionRepository.Network instance.
     */
    private RedeemGiftUseCase redeemGiftUseCase() {
      return new RedeemGiftUseCase(network());
    }

    /**
     * Purchase-history repository on PlayStoreService. That service uses the third Retrofit client
     * (singleton id 15), separate from both the main and the Google clients.
     */
    private GoogleClientsRepository.Network network5() {
      return new GoogleClientsRepository.Network(singletonCImpl.networkHandlerProvider.get(), singletonCImpl.playStoreServiceProvider.get());
    }

    private GetPurchaseHistoryUseCase getPurchaseHistoryUseCase() {
      return new GetPurchaseHistoryUseCase(network5());
    }

    private DeleteSessionFromDownloadsUseCase deleteSessionFromDownloadsUseCase() {
      return new DeleteSessionFromDownloadsUseCase(singletonCImpl.database2());
    }

    private DeleteSessionItemFromDownloadsUseCase deleteSessionItemFromDownloadsUseCase() {
      return new DeleteSessionItemFromDownloadsUseCase(singletonCImpl.database2());
    }

    /**
     * PlaylistRepository.Database differs from the sessions databases in type, but wraps the same
     * context and the same memoized AppDatabase.
     */
    private PlaylistRepository.Database database() {
      return new PlaylistRepository.Database(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppDatabaseProvider.get());
    }

    /**
     * Each favourites use case builds its own playlist database and network repositories and also
     * gets the shared NetworkHandler. SessionsViewModel's three favourites use cases thus hold
     * three pairs of repositories.
     */
    private AddFavoritesUseCase addFavoritesUseCase() {
      return new AddFavoritesUseCase(database(), network4(), singletonCImpl.networkHandlerProvider.get());
    }

    private RemoveFavoritesUseCase removeFavoritesUseCase() {
      return new RemoveFavoritesUseCase(database(), network4(), singletonCImpl.networkHandlerProvider.get());
    }

    private GetFavoritesUseCase getFavoritesUseCase() {
      return new GetFavoritesUseCase(database(), network4(), singletonCImpl.networkHandlerProvider.get());
    }

    /**
     * Mixes lifetimes. The memoized SessionsRepository.IDatabase is created once per singleton
     * component (id 6), while the playlist network and database repositories are new for each use
     * case.
     */
    private InitalServerSyncUseCase initalServerSyncUseCase() {
      return new InitalServerSyncUseCase(singletonCImpl.provideMediaDatabaseRepositoryProvider.get(), network4(), database());
    }

    private RegisterUseCase registerUseCase() {
      return new RegisterUseCase(singletonCImpl.provideNetworkAuthRepositoryProvider.get());
    }

    /**
     * Support repository over SupportService. That service uses the main Retrofit client, like the
     * user and session services.
     */
    private SupportRepository.Network network6() {
      return new SupportRepository.Network(singletonCImpl.networkHandlerProvider.get(), singletonCImpl.supportServiceProvider.get());
    }

    private SendSupportEmailUseCase sendSupportEmailUseCase() {
      return new SendSupportEmailUseCase(network6());
    }

    /**
     * YouTube repository over YoutubeService. That service is built on the shared DynamoDBMapper
     * (id 17 reads id 13), not on a Retrofit client.
     */
    private YoutubeRepository.NetworkDatabase networkDatabase2() {
      return new YoutubeRepository.NetworkDatabase(singletonCImpl.networkHandlerProvider.get(), singletonCImpl.youtubeServiceProvider.get());
    }

    private GetYoutubeVideosUseCase getYoutubeVideosUseCase() {
      return new GetYoutubeVideosUseCase(networkDatabase2());
    }

    private CreateEmptyPlaylistUseCase createEmptyPlaylistUseCase() {
      return new CreateEmptyPlaylistUseCase(singletonCImpl.database2());
    }

    /**
     * Joins a new playlist network repository with a new sessions database and the application
     * context, so cached server playlists land in the shared AppDatabase.
     */
    private CachePlaylistsFromServerUseCase cachePlaylistsFromServerUseCase() {
      return new CachePlaylistsFromServerUseCase(network4(), singletonCImpl.database2(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private AddPlaylistToSeverUseCase addPlaylistToSeverUseCase() {
      return new AddPlaylistToSeverUseCase(network4(), singletonCImpl.networkHandlerProvider.get());
    }

    /**
     * Each id given here must equal the case that builds the matching type in
     * SwitchingProvider.get below; for example, id 13 is stored in playlistViewModelProvider and
     * case 13 constructs a PlaylistViewModel. Neither parameter is stored by any provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.achievementGroupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.activityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.animatedExpandableListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.appStateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.billingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.bookPromotionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.bookViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.exerciseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.migrationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.playerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.playlistViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.redeemGiftViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.restorePurchaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.sessionStateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.sessionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.sharedDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.signUpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.supportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.videoExplanationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.youTubeVideoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.yourPlaylistsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Maps each view model's fully qualified class name to its provider and builds a new map on
     * each call. Keys must match the set from ActivityCImpl.getViewModelKeys. The raw casts widen
     * each typed provider to Provider<ViewModel>, and ImmutableMap's build() throws
     * IllegalArgumentException if a key is added twice.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(25).put("com.app.features.viewModel.AchievementGroupViewModel", ((Provider) achievementGroupViewModelProvider)).put("com.app.features.viewModel.ActivityViewModel", ((Provider) activityViewModelProvider)).put("com.app.features.viewModel.AnimatedExpandableListViewModel", ((Provider) animatedExpandableListViewModelProvider)).put("com.app.features.viewModel.AppStateViewModel", ((Provider) appStateViewModelProvider)).put("com.app.features.viewModel.BillingViewModel", ((Provider) billingViewModelProvider)).put("com.app.features.viewModel.BookPromotionViewModel", ((Provider) bookPromotionViewModelProvider)).put("com.app.features.viewModel.BookViewModel", ((Provider) bookViewModelProvider)).put("com.app.features.viewModel.ExerciseViewModel", ((Provider) exerciseViewModelProvider)).put("com.app.features.viewModel.ForgotPasswordViewModel", ((Provider) forgotPasswordViewModelProvider)).put("com.app.features.viewModel.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.app.features.viewModel.MainActivityViewModel", ((Provider) mainActivityViewModelProvider)).put("com.app.features.viewModel.MigrationViewModel", ((Provider) migrationViewModelProvider)).put("com.app.features.viewModel.PlayerViewModel", ((Provider) playerViewModelProvider)).put("com.app.features.viewModel.PlaylistViewModel", ((Provider) playlistViewModelProvider)).put("com.app.features.viewModel.ProfileViewModel", ((Provider) profileViewModelProvider)).put("com.app.features.viewModel.RedeemGiftViewModel", ((Provider) redeemGiftViewModelProvider)).put("com.app.features.viewModel.RestorePurchaseViewModel", ((Provider) restorePurchaseViewModelProvider)).put("com.app.features.viewModel.SessionStateViewModel", ((Provider) sessionStateViewModelProvider)).put("com.app.features.viewModel.SessionsViewModel", ((Provider) sessionsViewModelProvider)).put("com.app.features.viewModel.SharedDataViewModel", ((Provider) sharedDataViewModelProvider)).put("com.app.features.viewModel.SignUpViewModel", ((Provider) signUpViewModelProvider)).put("com.app.features.viewModel.SupportViewModel", ((Provider) supportViewModelProvider)).put("com.app.features.viewModel.VideoExplanationViewModel", ((Provider) videoExplanationViewModelProvider)).put("com.app.features.viewModel.YouTubeVideoViewModel", ((Provider) youTubeVideoViewModelProvider)).put("com.app.features.viewModel.YourPlaylistsViewModel", ((Provider) yourPlaylistsViewModelProvider)).build();
    }

    /**
     * AppStateViewModel is created through its no-argument factory method, and the NetworkHandler
     * is set as a field afterwards. The handler is therefore still unset while its constructor
     * runs.
     */
    private AppStateViewModel injectAppStateViewModel(AppStateViewModel instance) {
      AppStateViewModel_MembersInjector.injectNetworkHandler(instance, singletonCImpl.networkHandlerProvider.get());
      return instance;
    }

    /**
     * The constructor receives the three questionnaire use cases; the NetworkHandler arrives later
     * through field injection. It is absent during construction, as in AppStateViewModel.
     */
    private ExerciseViewModel injectExerciseViewModel(ExerciseViewModel instance) {
      ExerciseViewModel_MembersInjector.injectNetworkHandler(instance, singletonCImpl.networkHandlerProvider.get());
      return instance;
    }

    /**
     * A single provider class serves all 25 view models. The fixed id picks a branch in get(), and
     * the three component references give each branch access to every factory method.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction. It selects one case in get() for the life of this provider.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The (T) casts are unchecked. If an id were paired with the wrong provider field in
        // initialize, the mismatch would surface as a ClassCastException where the caller uses the
        // result, not here.
        switch (id) {
          case 0: // com.app.features.viewModel.AchievementGroupViewModel 
          // Mixes levels. The user-profile, activity and status use cases come from this
          // view-model component, while the freeze-streak and day-streak-share use cases come from
          // the singleton, the same methods that ShareActionReceiver injection uses.
          return (T) new AchievementGroupViewModel(viewModelCImpl.getUserProfileUseCase(), viewModelCImpl.addUserAchievementActivityUseCase(), viewModelCImpl.getUserAchievementActivityUseCase(), singletonCImpl.updateFreezeStreakNumUseCase(), singletonCImpl.saveDayStreakWithShareUseCase(), viewModelCImpl.setAchievementStatusUseCase());

          case 1: // com.app.features.viewModel.ActivityViewModel 
          return (T) new ActivityViewModel(viewModelCImpl.getActivityUseCase());

          case 2: // com.app.features.viewModel.AnimatedExpandableListViewModel 
          return (T) new AnimatedExpandableListViewModel();

          case 3: // com.app.features.viewModel.AppStateViewModel 
          // Created first, then completed by injectAppStateViewModel, so the returned object
          // already has its NetworkHandler set.
          return (T) viewModelCImpl.injectAppStateViewModel(AppStateViewModel_Factory.newInstance());

          case 4: // com.app.features.viewModel.BillingViewModel 
          return (T) new BillingViewModel(viewModelCImpl.checkReceiptUseCase(), viewModelCImpl.addReceiptUseCase(), viewModelCImpl.addSubscriptionUseCase());

          case 5: // com.app.features.viewModel.BookPromotionViewModel 
          return (T) new BookPromotionViewModel(singletonCImpl.sendBookToMailUseCase());

          case 6: // com.app.features.viewModel.BookViewModel 
          return (T) new BookViewModel();

          case 7: // com.app.features.viewModel.ExerciseViewModel 
          // Constructor injection with the three questionnaire use cases, followed by field
          // injection of the NetworkHandler through injectExerciseViewModel.
          return (T) viewModelCImpl.injectExerciseViewModel(ExerciseViewModel_Factory.newInstance(viewModelCImpl.getQuestionnaireUseCase(), viewModelCImpl.uploadAnswersUseCase(), viewModelCImpl.exportQuestionnaireUseCase()));

          case 8: // com.app.features.viewModel.ForgotPasswordViewModel 
          return (T) new ForgotPasswordViewModel(viewModelCImpl.forgotPasswordUseCase());

          case 9: // com.app.features.viewModel.LoginViewModel 
          // Six auth use cases plus the memoized NetworkHandler. Email, Facebook, Google and Apple
          // login each get their own AuthRepository.Network, while the FCM-token use case shares
          // the memoized auth repository.
          return (T) new LoginViewModel(viewModelCImpl.loginUseCase(), viewModelCImpl.loginFacebookUseCase(), viewModelCImpl.loginGoogleUseCase(), viewModelCImpl.requestGoogleTokenUseCase(), viewModelCImpl.loginAppleUseCase(), viewModelCImpl.addFckTokenUseCase(), singletonCImpl.networkHandlerProvider.get());

          case 10: // com.app.features.viewModel.MainActivityViewModel 
          return (T) new MainActivityViewModel();

          case 11: // com.app.features.viewModel.MigrationViewModel 
          return (T) new MigrationViewModel(viewModelCImpl.insertSessionInPlaylistUseCase(), viewModelCImpl.insertSessionInActivityUseCase(), viewModelCImpl.insertSessionInDownloadsUseCase());

          case 12: // com.app.features.viewModel.PlayerViewModel 
          return (T) new PlayerViewModel();

          case 13: // com.app.features.viewModel.PlaylistViewModel 
          // One call builds ten SessionsRepository.Database objects: for getPlaylist, the insert,
          // delete and update calls, rename, delete, getAllPlaylists and getPlaylistSessionsById.
          // It also builds three PlaylistRepository.Network objects, for delete-from-server, name
          // update and sessions update. All of them share a single AppDatabase and NetworkHandler.
          return (T) new PlaylistViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.getPlaylistUseCase(), viewModelCImpl.getAllSessionsUseCase(), viewModelCImpl.insertSessionInPlaylistUseCase(), viewModelCImpl.deleteSessionFromPlaylistUseCase(), viewModelCImpl.updateSessionInPlaylistUseCase(), viewModelCImpl.insertSessionInDownloadsUseCase(), viewModelCImpl.insertSessionInActivityUseCase(), viewModelCImpl.addUserSecondsListenUseCase(), viewModelCImpl.addSessionListenedUseCase(), viewModelCImpl.updateUserAchievementDayStreakUseCase(), viewModelCImpl.updateUserAchievementSessionsUseCase(), viewModelCImpl.updateUserAchievementSecondsListenedUseCase(), viewModelCImpl.renamePlaylistUseCase(), viewModelCImpl.deletePlaylistUseCase(), viewModelCImpl.deletePlaylistFromServer(), viewModelCImpl.getAllPlaylistsUseCase(), viewModelCImpl.getPlaylistSessionsByIdUseCase(), viewModelCImpl.updatePlaylistNameUseCase(), viewModelCImpl.updatePlaylistSessionsToServerUseCase());

          case 14: // com.app.features.viewModel.ProfileViewModel 
          return (T) new ProfileViewModel();

          case 15: // com.app.features.viewModel.RedeemGiftViewModel 
          return (T) new RedeemGiftViewModel(viewModelCImpl.redeemGiftUseCase());

          case 16: // com.app.features.viewModel.RestorePurchaseViewModel 
          // Combines two networks: addSubscription uses the subscription repository on the main
          // Retrofit, while purchase history uses the Play Store repository on the third client.
          return (T) new RestorePurchaseViewModel(viewModelCImpl.addSubscriptionUseCase(), viewModelCImpl.getPurchaseHistoryUseCase());

          case 17: // com.app.features.viewModel.SessionStateViewModel 
          return (T) new SessionStateViewModel();

          case 18: // com.app.features.viewModel.SessionsViewModel 
          // Eighteen arguments. The three favourites use cases and initalServerSyncUseCase each
          // build their own playlist network and database repositories, four pairs in all, and the
          // NetworkHandler is passed directly as well as inside those repositories.
          return (T) new SessionsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.getAllSessionsUseCase(), viewModelCImpl.insertSessionInDownloadsUseCase(), viewModelCImpl.deleteSessionFromDownloadsUseCase(), viewModelCImpl.deleteSessionItemFromDownloadsUseCase(), viewModelCImpl.getUserProfileUseCase(), viewModelCImpl.addUserAchievementActivityUseCase(), viewModelCImpl.getUserAchievementActivityUseCase(), viewModelCImpl.addSessionListenedUseCase(), viewModelCImpl.addUserSecondsListenUseCase(), singletonCImpl.networkHandlerProvider.get(), viewModelCImpl.updateUserAchievementDayStreakUseCase(), viewModelCImpl.updateUserAchievementSessionsUseCase(), viewModelCImpl.updateUserAchievementSecondsListenedUseCase(), viewModelCImpl.addFavoritesUseCase(), viewModelCImpl.removeFavoritesUseCase(), viewModelCImpl.getFavoritesUseCase(), viewModelCImpl.initalServerSyncUseCase());

          case 19: // com.app.features.viewModel.SharedDataViewModel 
          return (T) new SharedDataViewModel();

          case 20: // com.app.features.viewModel.SignUpViewModel 
          return (T) new SignUpViewModel(viewModelCImpl.registerUseCase());

          case 21: // com.app.features.viewModel.SupportViewModel 
          return (T) new SupportViewModel(viewModelCImpl.sendSupportEmailUseCase());

          case 22: // com.app.features.viewModel.VideoExplanationViewModel 
          return (T) new VideoExplanationViewModel(viewModelCImpl.getYoutubeVideosUseCase());

          case 23: // com.app.features.viewModel.YouTubeVideoViewModel 
          return (T) new YouTubeVideoViewModel();

          case 24: // com.app.features.viewModel.YourPlaylistsViewModel 
          // Three server-facing use cases (cache from server, add to server, update sessions) each
          // construct a separate PlaylistRepository.Network. The remaining playlist use cases read
          // and write through separate SessionsRepository.Database instances.
          return (T) new YourPlaylistsViewModel(viewModelCImpl.getAllPlaylistsUseCase(), viewModelCImpl.createEmptyPlaylistUseCase(), viewModelCImpl.insertSessionInPlaylistUseCase(), viewModelCImpl.deleteSessionFromPlaylistUseCase(), viewModelCImpl.deletePlaylistUseCase(), viewModelCImpl.cachePlaylistsFromServerUseCase(), singletonCImpl.networkHandlerProvider.get(), viewModelCImpl.addPlaylistToSeverUseCase(), viewModelCImpl.updatePlaylistSessionsToServerUseCase());

          // initialize creates providers only with ids 0 to 24. This branch is reached only if a
          // provider were constructed with an id that has no case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component. It holds only its singleton parent and defines no bindings, so services can
  // draw only on singleton-level objects.
  private static final class ServiceCImpl extends HarmonyApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Activity-retained component. It sits between the singleton and each activity component, and
  // the view-model builders are parented on it, so every activity and view model created beneath
  // one instance shares its lifecycle object.
  private static final class ActivityRetainedCImpl extends HarmonyApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck memoizes the lifecycle with thread-safe lazy creation, so
      // getActivityRetainedLifecycle returns one object for this component no matter how often it
      // is called.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new activity builder on each call, parented on this retained component. The
      // activity itself is still required before build().
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Provider with one case, used only for the retained lifecycle. Any other id falls to the
     * AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Activity component. It injects MainActivity and StartActivity, publishes the view-model key
  // set, and creates builders for fragment, view and view-model components.
  private static final class ActivityCImpl extends HarmonyApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Account deletion shares the memoized auth repository with the view-model level's register
     * and token use cases.
     */
    private DeleteUserProfileUseCase deleteUserProfileUseCase() {
      return new DeleteUserProfileUseCase(singletonCImpl.provideNetworkAuthRepositoryProvider.get());
    }

    private AddFckTokenUseCase addFckTokenUseCase() {
      return new AddFckTokenUseCase(singletonCImpl.provideNetworkAuthRepositoryProvider.get());
    }

    /**
     * Identical construction to ViewModelCImpl.network4(). An activity and its view models thus
     * hold separate playlist network repositories over the same service and database.
     */
    private PlaylistRepository.Network network() {
      return new PlaylistRepository.Network(singletonCImpl.networkHandlerProvider.get(), singletonCImpl.playlistServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppDatabaseProvider.get());
    }

    private PlaylistRepository.Database database() {
      return new PlaylistRepository.Database(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppDatabaseProvider.get());
    }

    /**
     * Built fresh for each StartActivity injection, with the memoized sessions IDatabase and new
     * playlist network and database repositories.
     */
    private InitalServerSyncUseCase initalServerSyncUseCase() {
      return new InitalServerSyncUseCase(singletonCImpl.provideMediaDatabaseRepositoryProvider.get(), network(), database());
    }

    /**
     * The public entry point forwards to a private helper, which sets the members and returns the
     * instance.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectStartActivity(StartActivity startActivity) {
      injectStartActivity2(startActivity);
    }

    /**
     * Builds the factory Hilt uses to create view models for this activity. It combines the
     * published key set with a new ViewModelCBuilder on the same retained parent; a new factory
     * object is made on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Each key comes from the view model's KeyModule provide(). The set must contain the same 25
     * class names as ViewModelCImpl.getHiltViewModelMap, or lookups for a missing name will find
     * no provider. ImmutableSet.of drops duplicates silently, unlike the map builder.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(AchievementGroupViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AnimatedExpandableListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AppStateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BillingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BookPromotionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BookViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExerciseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MigrationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlaylistViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RedeemGiftViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RestorePurchaseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SessionStateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SessionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SharedDataViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SignUpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SupportViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VideoExplanationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), YouTubeVideoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), YourPlaylistsViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new view-model builder on each call. Savedstate handle and lifecycle must still
      // be set before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Returns a new fragment builder on each call, linked to this activity component and its
      // ancestors.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets two members: account deletion and the FCM-token use case. The token use case goes
     * through the injector method named injectAddFcmTokenUseCase.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectDeleteUserProfileUseCase(instance, deleteUserProfileUseCase());
      MainActivity_MembersInjector.injectAddFcmTokenUseCase(instance, addFckTokenUseCase());
      return instance;
    }

    /**
     * StartActivity gets only the initial server sync use case, which is rebuilt on each
     * injection.
     */
    private StartActivity injectStartActivity2(StartActivity instance) {
      StartActivity_MembersInjector.injectInitalServerSyncUseCase(instance, initalServerSyncUseCase());
      return instance;
    }
  }

  // Root component. It keeps the two modules and 18 DoubleCheck-memoized providers (ids 0 to 17)
  // and builds session and auth repositories on demand for its own use cases and for the lower
  // components.
  private static final class SingletonCImpl extends HarmonyApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final ApplicationModule applicationModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * One AppDatabase per root component. Every Database repository at every level wraps this
     * instance.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    /**
     * One NetworkHandler built from the application context. It is passed into every network
     * repository and handed to several view models directly.
     */
    private Provider<NetworkHandler> networkHandlerProvider;

    private Provider<SessionService> sessionServiceProvider;

    /**
     * Main Retrofit client from provideRetrofit. It is shared by the Session, User, Playlist,
     * Subscription, Questionnaire and Support services.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<UserService> userServiceProvider;

    /**
     * Auth repository behind the INetwork interface. It is memoized, unlike the plain
     * AuthRepository.Network objects that network2() returns.
     */
    private Provider<AuthRepository.INetwork> provideNetworkAuthRepositoryProvider;

    private Provider<SessionsRepository.IDatabase> provideMediaDatabaseRepositoryProvider;

    private Provider<PlaylistService> playlistServiceProvider;

    private Provider<SubscriptionService> subscriptionServiceProvider;

    private Provider<QuestionnaireService> questionnaireServiceProvider;

    /**
     * Second Retrofit client, used only by GoogleService. It is a separate field because all three
     * clients have the same type, Retrofit.
     */
    private Provider<Retrofit> provideGoogleRetrofitProvider;

    private Provider<GoogleService> googleServiceProvider;

    /**
     * One DynamoDBMapper, shared by MediaService and YoutubeService.
     */
    private Provider<DynamoDBMapper> provideDynamoDBMapperProvider;

    private Provider<MediaService> mediaServiceProvider;

    /**
     * Third Retrofit client, used only by PlayStoreService.
     */
    private Provider<Retrofit> provideGoogleClientsRetrofitProvider;

    private Provider<PlayStoreService> playStoreServiceProvider;

    private Provider<SupportService> supportServiceProvider;

    private Provider<YoutubeService> youtubeServiceProvider;

    /**
     * The modules are stored before initialize. This order matters because SwitchingProvider cases
     * read applicationModule and applicationContextModule through the component when get() runs;
     * initialize itself creates nothing.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        ApplicationModule applicationModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.applicationModule = applicationModuleParam;
      initialize(applicationContextModuleParam, applicationModuleParam);

    }

    /**
     * Session repository (singular) over the shared AppDatabase. It is used by the achievement
     * updaters and the freeze-streak use case.
     */
    private SessionRepository.Database database() {
      return new SessionRepository.Database(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideAppDatabaseProvider.get());
    }

    /**
     * Session network repository. It is new on each call, but always built on the memoized handler
     * and SessionService.
     */
    private SessionRepository.Network network() {
      return new SessionRepository.Network(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), networkHandlerProvider.get(), sessionServiceProvider.get());
    }

    /**
     * Takes both a session database and a session network repository. ShareActionReceiver and
     * AchievementGroupViewModel each get their own instance.
     */
    private UpdateFreezeStreakNumUseCase updateFreezeStreakNumUseCase() {
      return new UpdateFreezeStreakNumUseCase(database(), network());
    }

    private SaveDayStreakWithShareUseCase saveDayStreakWithShareUseCase() {
      return new SaveDayStreakWithShareUseCase(network());
    }

    private SendBookToMailUseCase sendBookToMailUseCase() {
      return new SendBookToMailUseCase(network());
    }

    /**
     * Fresh on each call. The same construction is also wrapped once by
     * provideNetworkAuthRepository (id 4), so callers of this method get new objects, while
     * INetwork callers share one.
     */
    private AuthRepository.Network network2() {
      return new AuthRepository.Network(networkHandlerProvider.get(), userServiceProvider.get());
    }

    /**
     * Sessions repository (plural). It is also the argument of provideMediaDatabaseRepository (id
     * 6), which memoizes one wrapped instance.
     */
    private SessionsRepository.Database database2() {
      return new SessionsRepository.Database(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideAppDatabaseProvider.get());
    }

    /**
     * Each field receives a DoubleCheck around a SwitchingProvider, usually dependency before
     * dependent, e.g. Retrofit (id 3) before SessionService (id 2). Providers read sibling fields
     * only inside get(), so what matters is that initialize finishes before any get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final ApplicationModule applicationModuleParam) {
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 0));
      this.networkHandlerProvider = DoubleCheck.provider(new SwitchingProvider<NetworkHandler>(singletonCImpl, 1));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 3));
      this.sessionServiceProvider = DoubleCheck.provider(new SwitchingProvider<SessionService>(singletonCImpl, 2));
      this.userServiceProvider = DoubleCheck.provider(new SwitchingProvider<UserService>(singletonCImpl, 5));
      this.provideNetworkAuthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository.INetwork>(singletonCImpl, 4));
      this.provideMediaDatabaseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SessionsRepository.IDatabase>(singletonCImpl, 6));
      this.playlistServiceProvider = DoubleCheck.provider(new SwitchingProvider<PlaylistService>(singletonCImpl, 7));
      this.subscriptionServiceProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionService>(singletonCImpl, 8));
      this.questionnaireServiceProvider = DoubleCheck.provider(new SwitchingProvider<QuestionnaireService>(singletonCImpl, 9));
      this.provideGoogleRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 11));
      this.googleServiceProvider = DoubleCheck.provider(new SwitchingProvider<GoogleService>(singletonCImpl, 10));
      this.provideDynamoDBMapperProvider = DoubleCheck.provider(new SwitchingProvider<DynamoDBMapper>(singletonCImpl, 13));
      this.mediaServiceProvider = DoubleCheck.provider(new SwitchingProvider<MediaService>(singletonCImpl, 12));
      this.provideGoogleClientsRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 15));
      this.playStoreServiceProvider = DoubleCheck.provider(new SwitchingProvider<PlayStoreService>(singletonCImpl, 14));
      this.supportServiceProvider = DoubleCheck.provider(new SwitchingProvider<SupportService>(singletonCImpl, 16));
      this.youtubeServiceProvider = DoubleCheck.provider(new SwitchingProvider<YoutubeService>(singletonCImpl, 17));
    }

    /**
     * Nothing is injected into the application object; the method exists to satisfy the component
     * type.
     */
    @Override
    public void injectHarmonyApplication(HarmonyApplication harmonyApplication) {
    }

    /**
     * Contributes no values to the fragment context-fix flag set, so Hilt applies its default for
     * that setting.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new retained-component builder on each call, parented on this root.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public void injectShareActionReceiver(ShareActionReceiver shareActionReceiver) {
      // Forwards to the private helper, which sets three use cases and returns the receiver.
      injectShareActionReceiver2(shareActionReceiver);
    }

    private ShareActionReceiver injectShareActionReceiver2(ShareActionReceiver instance) {
      // Three use cases, each built fresh. Two of them call network(), so the receiver holds
      // separate SessionRepository.Network objects over one memoized SessionService.
      ShareActionReceiver_MembersInjector.injectAddFreezeStreakNumUseCase(instance, updateFreezeStreakNumUseCase());
      ShareActionReceiver_MembersInjector.injectSaveDayStreakWithShareUseCase(instance, saveDayStreakWithShareUseCase());
      ShareActionReceiver_MembersInjector.injectSendBookToMailUseCase(instance, sendBookToMailUseCase());
      return instance;
    }

    /**
     * Creates the 18 singleton-level objects by id. The DoubleCheck wrapper in initialize calls
     * get() at most once per id and caches the result.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // For example, the first networkHandlerProvider.get() reaches case 1, which creates a
        // NetworkHandler from the application context. DoubleCheck stores it, and every later
        // get() returns that same object without entering this switch.
        switch (id) {
          case 0: // com.app.features.db.AppDatabase 
          // The database is created only on first use, from the application module and the
          // application context.
          return (T) ApplicationModule_ProvideAppDatabaseFactory.provideAppDatabase(singletonCImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.app.core.platform.NetworkHandler 
          return (T) new NetworkHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.app.features.service.network.SessionService 
          // Obtains Retrofit through its memoized provider, not by calling the module, so the
          // services in cases 2, 5, 7, 8, 9 and 16 all share one main client.
          return (T) new SessionService(singletonCImpl.provideRetrofitProvider.get());

          case 3: // retrofit2.Retrofit 
          return (T) ApplicationModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.applicationModule);

          case 4: // com.app.features.repository.AuthRepository.INetwork 
          // Wraps a freshly built AuthRepository.Network. Because the result is memoized, this
          // wrapping happens once per root component.
          return (T) ApplicationModule_ProvideNetworkAuthRepositoryFactory.provideNetworkAuthRepository(singletonCImpl.applicationModule, singletonCImpl.network2());

          case 5: // com.app.features.service.network.UserService 
          return (T) new UserService(singletonCImpl.provideRetrofitProvider.get());

          case 6: // com.app.features.repository.SessionsRepository.IDatabase 
          // Wraps one SessionsRepository.Database built at first use. Later callers, such as the
          // initial-sync use cases, all receive that single instance.
          return (T) ApplicationModule_ProvideMediaDatabaseRepositoryFactory.provideMediaDatabaseRepository(singletonCImpl.applicationModule, singletonCImpl.database2());

          case 7: // com.app.features.service.network.PlaylistService 
          return (T) new PlaylistService(singletonCImpl.provideRetrofitProvider.get());

          case 8: // com.app.features.service.network.SubscriptionService 
          return (T) new SubscriptionService(singletonCImpl.provideRetrofitProvider.get());

          case 9: // com.app.features.service.network.QuestionnaireService 
          return (T) new QuestionnaireService(singletonCImpl.provideRetrofitProvider.get());

          case 10: // com.app.features.service.network.GoogleService 
          // The only consumer of the Google Retrofit client (case 11).
          return (T) new GoogleService(singletonCImpl.provideGoogleRetrofitProvider.get());

          case 11: // retrofit2.Retrofit 
          return (T) ApplicationModule_ProvideGoogleRetrofitFactory.provideGoogleRetrofit(singletonCImpl.applicationModule);

          case 12: // com.app.features.service.network.MediaService 
          // Built on the memoized DynamoDBMapper (case 13), not on any Retrofit client.
          return (T) new MediaService(singletonCImpl.provideDynamoDBMapperProvider.get());

          case 13: // com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper 
          return (T) ApplicationModule_ProvideDynamoDBMapperFactory.provideDynamoDBMapper(singletonCImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.app.features.service.network.PlayStoreService 
          // The only consumer of the third Retrofit client (case 15).
          return (T) new PlayStoreService(singletonCImpl.provideGoogleClientsRetrofitProvider.get());

          case 15: // retrofit2.Retrofit 
          return (T) ApplicationModule_ProvideGoogleClientsRetrofitFactory.provideGoogleClientsRetrofit(singletonCImpl.applicationModule);

          case 16: // com.app.features.service.network.SupportService 
          return (T) new SupportService(singletonCImpl.provideRetrofitProvider.get());

          case 17: // com.app.features.service.network.YoutubeService 
          // Shares the DynamoDBMapper with MediaService instead of using a Retrofit client.
          return (T) new YoutubeService(singletonCImpl.provideDynamoDBMapperProvider.get());

          // initialize uses ids 0 to 17 only. Any other id fails here with an AssertionError
          // carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
