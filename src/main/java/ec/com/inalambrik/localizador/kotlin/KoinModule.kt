/*
 * Builds the app's Koin dependency graph and starts it. Most services are singletons created on
 * first request, with constructor arguments resolved by type from the same graph. Worker
 * definitions, view models and two interface bindings are the exceptions. start must run before
 * anything calls get or inject; otherwise resolution fails because no container exists.
 */
package ec.com.inalambrik.localizador.kotlin

import android.content.Context
import ec.com.inalambrik.localizador.fcmpushnotifications.InalambrikFirebaseMessagingService
import ec.com.inalambrik.localizador.kotlin.android.receivers.LocationProviderChangedReceiver
import ec.com.inalambrik.localizador.kotlin.android.workers.DeviceConfigurationWorker
import ec.com.inalambrik.localizador.kotlin.android.workers.EmptyLocationSenderWorker
import ec.com.inalambrik.localizador.kotlin.services.AlarmProgrammer
import ec.com.inalambrik.localizador.kotlin.services.AuthorizationManager
import ec.com.inalambrik.localizador.kotlin.services.CrashlyticsManager
import ec.com.inalambrik.localizador.kotlin.services.DateTimeManager
import ec.com.inalambrik.localizador.kotlin.services.FileLoggingTree
import ec.com.inalambrik.localizador.kotlin.services.NotificationService
import ec.com.inalambrik.localizador.kotlin.services.PermissionsManager
import ec.com.inalambrik.localizador.kotlin.services.ReportSendingManager
import ec.com.inalambrik.localizador.kotlin.services.StarterService
import ec.com.inalambrik.localizador.kotlin.services.actions.CreateSiteAction
import ec.com.inalambrik.localizador.kotlin.services.actions.MarkNotificationAction
import ec.com.inalambrik.localizador.kotlin.services.activity.ActivityRecognizer
import ec.com.inalambrik.localizador.kotlin.services.activity.ActivityTransitionRecognizer
import ec.com.inalambrik.localizador.kotlin.services.datastore.AppDataStoreManager
import ec.com.inalambrik.localizador.kotlin.services.datastore.DeviceDataStoreManager
import ec.com.inalambrik.localizador.kotlin.services.events.EventCollector
import ec.com.inalambrik.localizador.kotlin.services.firebase.FirebasePushNotificationManager
import ec.com.inalambrik.localizador.kotlin.services.location.DynamicLocationEmitter
import ec.com.inalambrik.localizador.kotlin.services.location.LocationEmitterProcessor
import ec.com.inalambrik.localizador.kotlin.services.location.StaticLocationEmitter
import ec.com.inalambrik.localizador.kotlin.services.slot.DailySlotManager
import ec.com.inalambrik.localizador.localizadorPanels.home.ReportsViewModel
import ec.com.inalambrik.localizador.localizadorPanels.home.SitesViewModel
import ec.com.inalambrik.localizador.localizadorPanels.home.StatusFragmentViewModel
import ec.com.inalambrik.localizador.localizadorPanels.others.UserWasDeactivatedInServerViewModel
import ec.com.inalambrik.localizador.utils.DeviceActivationManager
import ec.com.inalambrik.localizador.utils.InalambrikDatabaseUtils
import ec.com.inalambrik.localizador.welcomePanels.phoneVerificationV2.InalambrikPhoneVerificationPanelV2ViewModel
import ec.com.inalambrik.localizador.welcomePanels.phoneVerificationV2.RequestActivationCodeViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val koinModule = module {

    // Requests for ActivityRecognizer resolve here, and its three constructor arguments are filled
    // by type. The singleOf at the end registers the concrete class under its own key, so it is a
    // separate singleton.
    single<ActivityRecognizer> {
        ActivityTransitionRecognizer(get(), get(), get())
    }

    // Each singleOf creates one instance per container on first lookup and reuses it after that;
    // declaration order does not matter.
    singleOf(::FirebasePushNotificationManager)
    singleOf(::NotificationService)
    singleOf(::DeviceActivationManager)
    singleOf(::ReportSendingManager)
    singleOf(::AppDataStoreManager)
    singleOf(::DeviceDataStoreManager)
    singleOf(::DateTimeManager)
    singleOf(::DailySlotManager)
    singleOf(::PermissionsManager)
    singleOf(::InalambrikDatabaseUtils)
    singleOf(::AlarmProgrammer)
    singleOf(::DynamicLocationEmitter)
    singleOf(::StaticLocationEmitter)

    // createdAtStart makes Koin build this instance while startKoin runs rather than on first use.
    // All nine arguments must therefore be resolvable when start is called, or startup itself
    // throws.
    single<EventCollector>(createdAtStart = true) {
        EventCollector(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The list order is fixed: the dynamic emitter comes first, then the static one, each taken
    // from its own singleton definition above.
    single<LocationEmitterProcessor> {
        LocationEmitterProcessor(
            listOf(
                get<DynamicLocationEmitter>(),
                get<StaticLocationEmitter>()
            )
        )
    }

    singleOf(::CrashlyticsManager)
    singleOf(::StarterService)
    singleOf(::AuthorizationManager)
    singleOf(::FileLoggingTree)
    singleOf(::InalambrikFirebaseMessagingService)
    singleOf(::MarkNotificationAction)
    singleOf(::CreateSiteAction)
    singleOf(::ActivityTransitionRecognizer)
    singleOf(::LocationProviderChangedReceiver)
    singleOf(::DeviceConfigurationWorker)
    // factoryOf returns a new EmptyLocationSenderWorker on every lookup, unlike the singleton
    // workers above it.
    factoryOf(::EmptyLocationSenderWorker)

    // ViewModels
    viewModelOf(::StatusFragmentViewModel)

    // androidApplication() returns the context registered in start as an Application, so that
    // context must be an Application for this view model to resolve.
    viewModel { ReportsViewModel(get(), androidApplication()) }
    // viewModelOf instances live as long as the owning ViewModelStoreOwner, not as long as the
    // container.
    viewModelOf(::SitesViewModel)

    viewModelOf(::RequestActivationCodeViewModel)
    viewModelOf(::InalambrikPhoneVerificationPanelV2ViewModel)
    viewModelOf(::UserWasDeactivatedInServerViewModel)
}

/**
 * Call this once, typically from Application.onCreate. A second startKoin call throws because a
 * global container already exists. androidContext is set before modules load so that eager and
 * Android-bound definitions can reach the context.
 */
fun start(context: Context) {
    startKoin {
        // Log Koin into Android logger
        androidLogger()
        // Reference Android context
        androidContext(context)
        // Load modules
        modules(koinModule)
    }
}
