/*
 * Runs device registration on an RxJava io thread and gets the result back on the main thread. The
 * result is buffered in mResultCode, mResultMessage and mIsLiteVersion until a listener is
 * attached. Because the fragment is retained, a result that arrives during a rotation waits here
 * and is handed to the recreated activity in onAttach. The host activity must implement
 * OnActivationListener.
 */
package ec.com.inalambrik.localizador.localizadorPanels.activation;

import VeldeTia.Android.DeviceInformation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivationTaskFragment extends Fragment {

    public static final String TAG = "ActivationTaskFragment";

    //Interface to callback result
    public interface OnActivationListener {
        void onActivationSuccess(String message, boolean isLite);
        void onActivationFailure(String message);
    }

    OnActivationListener mListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, its running subscription and any buffered result across the host's
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context activity) {

        super.onAttach(activity);
        // A host that does not implement OnActivationListener causes a ClassCastException here.
        // After the cast, any result that arrived while detached is delivered at once.
        mListener = (OnActivationListener) activity;

        //See if there are results pending
        handlePendingResult();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With no listener, arriving results stay buffered until the next attach.
        mListener = null;
    }


    public void activateService(final String activationCode){

        final FragmentActivity activity = getActivity();
        // The block runs on an io thread and its event is observed on the main thread, so the
        // buffered fields and listener callbacks are only touched on the main thread.
        Observable.create(new Observable.OnSubscribe<ActivationResultEvent>() {
            @Override
            public void call(Subscriber<? super ActivationResultEvent> subscriber) {


                // The activity is captured on the calling thread, so a later detach does not
                // leave it null here.
                ActivationHandler activationHandler = new ActivationHandler(activity);


                // A null code leaves the empty activation code set by the constructor.
                if (activationCode != null) {
                    activationHandler.activationCode = activationCode;
                }

                // Blocking network call; it returns NO_RESPONSE instead of throwing when the
                // server is unreachable.
                ActivationHandler.ActivationResponse deviceResponse = ActivationHandler.registerDevice(activationHandler);
                int rCode = deviceResponse.getCode();
                String rMessage = deviceResponse.getMessage();
                boolean isLite = deviceResponse.getIsLite();


                // These read the static account fields that registerDevice just set. After a
                // failure they hold the constructor's "" values, and those empty values are what
                // gets saved below.
                String accountName = deviceResponse.getAccountName();
                String deviceAlias = deviceResponse.getDeviceAlias();
                String accountLogo = deviceResponse.getAccountLogo();


                DeviceInformation.setDeviceAccountName(activity, accountName);
                DeviceInformation.setDeviceAlias(activity, deviceAlias);
                DeviceInformation.setAccountLogo(activity, accountLogo);


                Log.i("RESPONSE SERVER", rMessage);



                subscriber.onNext(new ActivationResultEvent(rCode, rMessage, isLite));
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ActivationResultEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown inside the block, for example by the handler's
                        // constructor or the DeviceInformation setters, becomes a RESPONSE_ERROR
                        // event that carries the exception's message and isLite false.
                        onActivationResultEvent(new ActivationResultEvent(
                                ActivationHandler.ActivationResponse.RESPONSE_ERROR, e.getMessage(), false));
                    }

                    @Override
                    public void onNext(ActivationResultEvent activationResultEvent) {
                        onActivationResultEvent(activationResultEvent);
                    }
                });
    }


    /**
     * -1 marks that no result is pending; any other value is a result waiting for a listener.
     */
    int mResultCode = -1;
    String mResultMessage = null;
    boolean mIsLiteVersion;

    /**
     * Delivers only when both a result and a listener exist. Any code other than RESPONSE_OK
     * counts as failure, so NO_RESPONSE (2) reaches onActivationFailure with the connectivity
     * message.
     */
    public void handlePendingResult() {

        if (mResultCode != -1 && mListener != null) {

            if (mResultCode != ActivationHandler.ActivationResponse.RESPONSE_OK){
                mListener.onActivationFailure(mResultMessage);
            } else {
                mListener.onActivationSuccess(mResultMessage, mIsLiteVersion);
            }

            //Reset result values
            mResultCode = -1;
            mResultMessage = null;
        }
    }

    /**
     * The result is always stored first, so when no listener is attached it is delivered later
     * from onAttach instead of being lost.
     */
    public void onActivationResultEvent(ActivationResultEvent event){


        mResultCode = event.resultCode;
        mResultMessage = event.message;
        mIsLiteVersion = event.isLiteVersion;

        handlePendingResult();
    }


}
