/*
 * Unit tests exercise small pieces of a Play services client layer against real library types. The
 * pieces are a tracker that completes a task once every API key reports, a lifecycle callback that
 * posts resolution errors, task-backed API calls and their failure paths, a call that removes a
 * cached listener registration, safe-parcel creators, and the sign-in connection manager. Test
 * doubles are nested subclasses or anonymous callbacks that append what they receive to lists, and
 * the asserts compare those lists in call order. Parcels are written with SafeParcelWriter, so the
 * creators read the same tagged layout the library produces.
 */
package com.lorvono.boost.power.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.signin.internal.SignInResponse;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesPiecesTest {

    @Test
    public void trackerAnswersOnceAllResultsAreInAndFailsIfAnyFailed() {
        ApiKey<?> first = new ApiKey<>(null, null);
        ApiKey<?> second = new ApiKey<>(null, null);
        TaskCompletionSource<Map<ApiKey<?>, String>> ok = new TaskCompletionSource<>();
        ConnectionResultTracker tracker = new ConnectionResultTracker(Arrays.asList(first, second), ok);
        // One of two results leaves the task incomplete; the second completes it with a map
        // holding each key's value.
        tracker.onResult(first, ConnectionResult.RESULT_SUCCESS, "a");
        assertFalse(ok.getTask().isComplete());
        tracker.onResult(second, ConnectionResult.RESULT_SUCCESS, "b");
        assertEquals("b", ok.getTask().getResult().get(second));

        TaskCompletionSource<Map<ApiKey<?>, String>> failed = new TaskCompletionSource<>();
        tracker = new ConnectionResultTracker(Collections.<ApiKey<?>>singletonList(first), failed);
        // A single SERVICE_MISSING result is enough to fail the task with AvailabilityException.
        tracker.onResult(first, new ConnectionResult(ConnectionResult.SERVICE_MISSING), null);
        assertTrue(failed.getTask().getException() instanceof AvailabilityException);
    }

    /**
     * Records each callback as a string, "cleared" or "code@requestCode", so the order and
     * arguments can be asserted together.
     */
    static final class Recorder extends ResolutionLifecycleCallback {
        final List<String> seen = new ArrayList<>();

        Recorder(Activity activity) {
            super(LifecycleCallback.getFragment(activity), GoogleApiAvailability.getInstance());
        }

        @Override
        protected void onCleared() {
            seen.add("cleared");
        }

        @Override
        protected void onResolutionError(ConnectionResult result, int requestCode) {
            seen.add(result.getErrorCode() + "@" + requestCode);
        }
    }

    @Test
    public void resolutionCallbackPostsOnlyTheFirstErrorAndReportsACancel() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Recorder recorder = new Recorder(activity);
        recorder.started = true;
        // Two errors are posted before the looper runs, so only the first posted error reaches the
        // subclass.
        recorder.postError(new ConnectionResult(ConnectionResult.DEVELOPER_ERROR), 7);
        recorder.postError(new ConnectionResult(ConnectionResult.NETWORK_ERROR), 8);
        shadowOf(Looper.getMainLooper()).idle();
        // Not user-resolvable and not 18: the subclass hears it; the second stays dropped.
        assertEquals(Arrays.asList("10@7"), recorder.seen);
        recorder.onCancel(null);
        // The cancel reports CANCELED, code 13, under the stored request 7 and then clears, so the
        // next cancel has no request left.
        assertEquals(Arrays.asList("10@7", "13@7", "cleared"), recorder.seen);
        recorder.onCancel(null);
        // With nothing stored, the request code reported is -1.
        assertEquals("13@-1", recorder.seen.get(3));
    }

    /**
     * doExecute throws whatever toThrow holds, so one subclass serves both failure cases.
     */
    static final class Call extends TaskApiCall<Boolean> {
        RemoteException toThrow;

        Call(TaskCompletionSource<Boolean> completer) {
            super(completer);
        }

        @Override
        protected void doExecute(ApiClient<?> client) throws RemoteException {
            throw toThrow;
        }
    }

    @Test
    public void apiCallsReportRemoteFailuresAndRethrowADeadObject() throws Exception {
        TaskCompletionSource<Boolean> completer = new TaskCompletionSource<>();
        Call call = new Call(completer);
        call.toThrow = new RemoteException("gone");
        call.run(new ApiClient<Object>());
        // A plain RemoteException is turned into an ApiException with the REMOTE_EXCEPTION status
        // on the task, and run does not throw.
        assertEquals(ExceptionConverter.REMOTE_EXCEPTION, ((ApiException) completer.getTask().getException()).getStatusCode());

        Call dead = new Call(new TaskCompletionSource<Boolean>());
        dead.toThrow = new DeadObjectException();
        try {
            dead.run(new ApiClient<Object>());
            throw new AssertionError("not rethrown");
        } catch (DeadObjectException expected) {
            // A DeadObjectException, a RemoteException subclass, is rethrown from run, but only
            // after the task has been completed.
            assertTrue(dead.completer.getTask().isComplete());
        }
    }

    @Test
    public void removeFromCacheDropsTheListenerOrAnswersFalse() throws Exception {
        ApiClient<Object> client = new ApiClient<>();
        RegistrationKey<String> key = new RegistrationKey<>("listener");
        RegistrationHolder.ListenerHolder listener = new RegistrationHolder.ListenerHolder("listener");
        client.registrations.put(key, new RegistrationHolder(new RegistrationHolder.Registration(listener, null, true)));
        TaskCompletionSource<Boolean> removed = new TaskCompletionSource<>();
        RemoveFromCacheCall call = new RemoveFromCacheCall(key, removed);
        // The call is enabled only while the key is still registered on the client.
        assertTrue(call.isEnabled(client));
        call.run(client);
        assertNull(listener.listener);
        // Removing clears the holder's listener and answers TRUE; a second removal for the same
        // key answers FALSE.
        assertEquals(Boolean.TRUE, removed.getTask().getResult());
        assertFalse(call.isEnabled(client));
        TaskCompletionSource<Boolean> again = new TaskCompletionSource<>();
        new RemoveFromCacheCall(key, again).run(client);
        assertEquals(Boolean.FALSE, again.getTask().getResult());
    }

    @Test
    public void creatorsReadTaggedFieldsAndSkipUnknownIds() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 and 2 carry the code and message, while 77 is an id the creator does not read and
        // must skip by its length.
        SafeParcelWriter.writeInt(parcel, 1, 16);
        SafeParcelWriter.writeString(parcel, 2, "cancelled", false);
        SafeParcelWriter.writeLong(parcel, 77, 5L);
        SafeParcelWriter.writeInt(parcel, 1000, 1);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // The position is reset to 0 so the creator reads from the object header.
        parcel.setDataPosition(0);
        Status status = (Status) new StatusCreator().createFromParcel(parcel);
        assertEquals(16, status.getStatusCode());
        assertEquals("cancelled", status.getStatusMessage());

        parcel = Parcel.obtain();
        header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 1);
        SafeParcelWriter.writeString(parcel, 2, "email", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        // The same tagged layout yields a Scope whose URI is field 2.
        assertEquals("email", ((Scope) new ScopeCreator().createFromParcel(parcel)).getScopeUri());
    }

    @Test
    public void signInAndAccountPiecesHandOnWhatTheyGet() throws Exception {
        final Account account = new Account("user@example.org", "com.google");
        IAccountAccessor accessor = new IAccountAccessor.Stub() {
            @Override
            public Account getAccount() {
                return account;
            }
        };
        // getAccountSafely hands back the accessor's own Account and returns null when given no
        // accessor.
        assertSame(account, AccountBinderHelper.getAccountSafely(accessor));
        assertNull(AccountBinderHelper.getAccountSafely(null));

        final List<Object> heard = new ArrayList<>();
        SignInCallbacks callbacks = new SignInCallbacks() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                heard.add(result.getErrorCode());
            }

            @Override
            public void onAccountAndScopes(IAccountAccessor given, Set<Scope> scopes) {
                heard.add(scopes);
            }
        };
        Set<Scope> scopes = Collections.singleton(new Scope("email"));
        ConnectionManager manager = new ConnectionManager(callbacks, scopes);
        // A successful response carrying an accessor goes to onAccountAndScopes with the manager's
        // scopes; a failed one goes to onConnectionFailed with its code.
        manager.onSignInComplete(new SignInResponse(ConnectionResult.RESULT_SUCCESS, new ResolveAccountResponse(ConnectionResult.RESULT_SUCCESS).setAccountAccessor(accessor)));
        manager.onSignInComplete(new SignInResponse(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED), null));
        manager.onConnectionLost();
        // The idle delivers anything posted to the main thread, so the list is complete before it
        // is compared.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected order, scopes then SIGN_IN_FAILED then SIGN_IN_REQUIRED, matches the order
        // of the three calls, with the lost connection reported as SIGN_IN_REQUIRED.
        assertEquals(Arrays.<Object>asList(scopes, ConnectionResult.SIGN_IN_FAILED, ConnectionResult.SIGN_IN_REQUIRED), heard);
    }
}
