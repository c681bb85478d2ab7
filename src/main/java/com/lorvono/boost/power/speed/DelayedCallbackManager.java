/*
 * Keeps at most one current and one pending timed request, each holding a weak reference to its
 * client, and posts a delayed main-looper message for each scheduled request. The lock field
 * guards both slots. Pause drops the current request's queued message and resume schedules it
 * again. When a message fires while its request is still current or pending, isAlive removes that
 * request's remaining messages if its client is still reachable.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

final class DelayedCallbackManager {
  private static DelayedCallbackManager instance;
  final Object lock;
  TimerRequest current;
  TimerRequest pending;
  private final Handler handler;

  /**
   * Lazily creates the single instance on first call.
   */
  static DelayedCallbackManager getInstance() {
    if (instance == null) {
        instance = new DelayedCallbackManager();
    }
    return instance;
  }

  private DelayedCallbackManager() {
    this.lock = new Object();
    this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
      @Override
      public final boolean handleMessage(Message message) {
        switch (message.what) {
          case 0:
            DelayedCallbackManager manager = DelayedCallbackManager.this;
            TimerRequest request = (TimerRequest) message.obj;
            synchronized (manager.lock) {
                // A message whose request has since left both slots is ignored.
                if (manager.current == request || manager.pending == request) {
                    manager.isAlive(request);
                }
            }
            return true;
          default:
            return false;
        }
      }
    });
  }

  public final void pause(Client client) {
    synchronized (lock) {
      if (isCurrent(client) && !current.paused) {
        current.paused = true;
        handler.removeCallbacksAndMessages(current);
      }
    }
  }

  public final void resume(Client client) {
    synchronized (lock) {
      if (isCurrent(client) && current.paused) {
        current.paused = false;
        schedule(current);
      }
    }
  }

  public final boolean isActive(Client client) {
    synchronized (lock) {
      return isCurrent(client) || isPending(client);
    }
  }

  /**
   * Returns false without touching the queue once the client has been collected.
   */
  final boolean isAlive(TimerRequest timerRequest) {
    if (timerRequest.clientRef.get() == null) {
      return false;
    }
    handler.removeCallbacksAndMessages(timerRequest);
    return true;
  }

  final boolean isCurrent(Client client) {
    return current != null && current.matches(client);
  }

  final boolean isPending(Client client) {
    return pending != null && pending.matches(client);
  }

  final void schedule(TimerRequest timerRequest) {
    // A timeout of -2 schedules nothing. Positive values are used as they are, -1 gives 1500 ms,
    // and 0 or any other negative value gives 2750 ms; for example, -5 waits 2750 ms.
    if (timerRequest.timeoutMillis == -2) {
      return;
    }

    int delay;
    if (timerRequest.timeoutMillis > 0) {
        delay = timerRequest.timeoutMillis;
    } else if (timerRequest.timeoutMillis == -1) {
        delay = 1500;
    } else {
        delay = 2750;
    }
    // Drops any earlier message for this request, so only one is queued per request.
    handler.removeCallbacksAndMessages(timerRequest);
    handler.sendMessageDelayed(Message.obtain(handler, 0, timerRequest), delay);
  }

  static final class TimerRequest {
    WeakReference<Client> clientRef;
    boolean paused;
    int timeoutMillis;

    final boolean matches(Client client) {
      return client != null && clientRef.get() == client;
    }
  }

  interface Client {}
}
