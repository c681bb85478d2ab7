/*
 * Schedules accessibility tasks through one shared controller that keeps a single current task.
 * start creates an AccessibilityTask, binds the task service and lets TaskServiceConnection run
 * the action once connected; while a task is still running, a new start gets error 2 instead.
 * cancel ends the current task with error 1, then binds the service again just to send it cancel.
 * Callbacks are posted to handlers from ScanUtils.createHandler rather than invoked inside start
 * or cancel.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.os.Handler;

import com.ihs.device.clean.accessibility.AccessibilityTaskService;

import java.util.List;

/**
 * 无障碍服务任务调度器。
 */
public final class AccessibilityTaskController{

    /**
     * 调度操作回调。
     */
    public interface TaskCallback{
        /**
         * 任务开始调度。
         */
        void onStarted();

        /**
         * 任务进度变化。
         * @param message 进度信息。
         */
        void onProgress(final String message);

        /**
         * 任务出错。
         * @param errorCode 错误编码。
         * @param errorMessage 错误信息。
         */
        void onError( final int errorCode, final String errorMessage);

        /**
         * 任务完成。
         */
        void onFinished();
    }

    /**
     * 当前任务操作状态。
     */
    private AccessibilityTask task;

    /**
     * 禁止外部初始化。
     */
    private AccessibilityTaskController(){
        // do nothing.
    }

    /**
     * 单例持有者。
     */
    public static final class InstanceHolder{
        /**
         * 静态单例。
         */
        private static final AccessibilityTaskController instance = new AccessibilityTaskController();


        /**
         * 获取单例。
         * @return 单例。
         */
        public static AccessibilityTaskController getInstance(){
            // The instance is created when InstanceHolder is first loaded, so every caller shares
            // the same controller and its task field.
            return instance;
        }
    }

    /**
     * 取消调度。
     */
    public void cancel(){
        // With no current task, cancel does nothing.
        if( task!= null ) {
            final AccessibilityTask t = task;
            // Reports error 1 first and clears running, so any later service callbacks for this
            // task find running false and deliver nothing.
            t.finish(1, "Canceled");

            final ServiceBinder serviceBinder = new ServiceBinder();
            serviceBinder.bind(
                    new Intent(AppContext.getContext(), AccessibilityTaskService.class),
                    new CancelConnection(t, serviceBinder)
            );
            // Clearing the field lets the next start create a new task without waiting for the
            // service to process the cancel.
            task = null;
        }
    }

    /**
     * 开始调度。
     * @param action 执行动作
     * @param toCleanList 待清理列表。
     * @param param 附加参数。
     * @param callback 调度结果回调。
     */
    public void start( final int action, final List<String> toCleanList, final int param, final TaskCallback callback){
        Logger.log("libDevice", "start action:"+action+" list size =  "+(toCleanList == null ? 0 : toCleanList.size()));

        // 查找当前任务执行状态。
        if( task == null || !task.running.get() ) {
            // Reached when there is no task or the previous one has stopped running; a
            // still-running task leads to the error-2 branch below.
            task = new AccessibilityTask();
            final AccessibilityTask t = task;

            // 任务启动时先改变运行状态
            if( !t.running.compareAndSet(false, true) ){
                ScanUtils.createHandler((Handler) null).post(new AlreadyRunningNotifier(t, callback));
            }
            else {
                t.callback = callback;
                // Set before any finish call below, because finish posts its error on this
                // handler.
                t.handler = ScanUtils.createHandler((Handler) null);
                t.type = action;
                // Action 3 is the only action allowed with a null or empty list. For example,
                // start(1, empty list, 0, cb) binds nothing and posts cb.onError(3, "toCleanList
                // is empty").
                if( action != 3 && ( toCleanList == null || toCleanList.isEmpty() ) ){
                    t.finish(3, "toCleanList is empty");
                }
                else {
                    final ServiceBinder serviceBinder = new ServiceBinder();
                    final ServiceBinder.ServiceConnectionListener tsc = new TaskServiceConnection(t, serviceBinder, toCleanList, param);

                    serviceBinder.bind(
                            new Intent(AppContext.getContext(), AccessibilityTaskService.class),
                            tsc
                    );
                }
            }
        }
        else {
            // The type is read now, so the message names the action that was running when start
            // was called.
            final int runningType = task.type;
            ScanUtils.createHandler((Handler) null).post(new Runnable() {
                @Override
                public void run() {
                    if( callback!= null ) {
                        callback.onError(2, "Accessibility Task is Running:" + runningType);
                    }
                }
            });
        }
    }

}
