/*
 * Exposes the near-site search to the screen as LiveData and runs it off the main thread.
 * getNearSitesList creates the LiveData and starts the first search; reloadList repeats it. Each
 * search first posts a loading state, then posts one final response with both loading flags
 * cleared. That response is either the helper's result or a generic error.
 */
package ec.com.inalambrik.localizador.localizadorPanels.markevents.notificationconfirmationelements;

import android.location.Location;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

//NOTA: la diferencia entre ViewModel y AndroidViewModel es que el primero sirve cuando no se necesita ningún constructor glabal (application context)
//En el AndroidViewModel se puede acceder a dicho AppContext. Para el activity se tiene es ViewModel
public class NotificationConfirmationActivityViewModel extends ViewModel {

    public static String TAG = "WWOrderFollowUp";
    private MutableLiveData<NotificationConfirmationActivityResponse> loadNearSitesResponse;

    public NotificationConfirmationActivityViewModel() { }

    /**
     * Only the first call loads; later calls return the same LiveData and ignore their arguments,
     * so new parameters need reloadList.
     */
    public LiveData<NotificationConfirmationActivityResponse> getNearSitesList(boolean getSitesFromServer, Location currentLocation){
        if (loadNearSitesResponse == null) {
            loadNearSitesResponse = new MutableLiveData<>();
            loadNearSitesList(getSitesFromServer, currentLocation);
        }
        return loadNearSitesResponse;
    }

    /**
     * Must follow getNearSitesList, since it posts to the LiveData that call creates.
     */
    public void reloadList(boolean getSitesFromServer,Location currentLocation){
        loadNearSitesList(getSitesFromServer, currentLocation);
    }

    private void loadNearSitesList(final boolean requiresSyncFromServer, final Location currentLocation) {

        NotificationConfirmationActivityResponse nacResponse = new NotificationConfirmationActivityResponse();
        nacResponse.isLoadingSites = true;
        nacResponse.isLoadingSitesFromServer = requiresSyncFromServer;
        // Posted before the work starts so observers can show progress, with
        // isLoadingSitesFromServer telling whether a server sync is part of it.
        loadNearSitesResponse.postValue(nacResponse);

        // defer postpones the helper call until subscription, so it runs on the io scheduler
        // rather than on the calling thread; results come back on the main thread.
        Observable.defer(new Func0<Observable<NotificationConfirmationActivityResponse>>() {
            @Override
            public Observable<NotificationConfirmationActivityResponse> call() {
                return Observable.just(NotificationConfirmationActivityHelper.getSiteList(requiresSyncFromServer, currentLocation));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NotificationConfirmationActivityResponse>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // An exception from the helper replaces the result with a fresh response holding
                // only the retry message and an empty site list.
                NotificationConfirmationActivityResponse nacResponse = new NotificationConfirmationActivityResponse();
                nacResponse.isLoadingSites = false;
                nacResponse.isLoadingSitesFromServer = false;
                nacResponse.errorMessage = "Ha ocurrido un error. Por favor intentar nuevamente.";
                loadNearSitesResponse.postValue(nacResponse);
            }
            @Override
            public void onNext(NotificationConfirmationActivityResponse response) {
                response.isLoadingSites = false;
                response.isLoadingSitesFromServer = false;
                loadNearSitesResponse.postValue(response);
            }
        });
    }

    public void resetErrorMessage(){
        // Clears the message on the current value in place without posting, so observers are not
        // notified; the change shows up only the next time this object is delivered.
        if(loadNearSitesResponse!=null && loadNearSitesResponse.getValue()!=null)
            this.loadNearSitesResponse.getValue().errorMessage = "";
    }

    /**
     * Same in-place clearing, for the server note.
     */
    public void resetContactingServerErrorMessage(){
        if(loadNearSitesResponse!=null && loadNearSitesResponse.getValue()!=null)
            this.loadNearSitesResponse.getValue().contactingServerErrorMessage = "";
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.i(TAG, "VIEWMODEL: OnCleared is called...");
    }


}
