/*
 * Base class for timer tasks: run() calls the subclass hooks in a fixed order (startedState, then
 * runTask while holding the TaskEntry's monitor, then taskStart on the entry if its state is still
 * TASK_START, then finishedState), and any throwable goes to exceptionState.
 */
package com.telsanex.common.timer.task;

import java.util.TimerTask;

/**
 * 描述：这是所有定时任务类的基类
 */
public abstract class BaseTask extends TimerTask {
    protected TaskEntry taskEntry;
    protected long currentRunTime;

    public BaseTask() {
    }

    /**
     * 获取任务的克隆体，创建失败时返回null
     */
    public BaseTask getCloneObject() {
        BaseTask t = null;
        try {
            // This needs an accessible no-argument constructor in the subclass, and any failure
            // leaves t null, which is then returned.
            t = getClass().newInstance();

            // The clone gets the same TaskEntry reference, so both instances synchronize on one
            // entry.
            t.setTaskEntry(this.getTaskEntry());
        } catch (Exception e) {

        }
        return t;

    }

    /**
     * 任务入口，由子类实现。
     */
    public abstract void runTask() throws Exception;

    /**
     * 获取任务名称.
     */
    public abstract String getTaskName();

    /**
     * 任务入口，由方法控制任务开始运行后的控制流程
     */
    public final void run() {
        try {
            startedState();
            synchronized (taskEntry) {

                runTask();
            }
        } catch (Throwable e) {
            // This catch does not skip the second block, so finishedState still runs after
            // exceptionState.
            exceptionState(e);
        }
        try {
            synchronized (taskEntry) {
                // 运行期间被停止的任务不再排入下一次
                if (taskEntry.getState().intValue() == TaskEntry.TASK_START)
                    taskEntry.taskStart();
            }
            finishedState();
        } catch (Throwable e) {
            exceptionState(e);
        }
    }

    /**
     * 任务开始运行时机，一般用于设置任务状态
     */
    public abstract void startedState();

    /**
     * 任务执行完成的时机，一般用于设置任务完成状态
     */
    public abstract void finishedState();

    /**
     * 任务运行出现异常的时机，一般用于设置任务异常状态
     */
    public abstract void exceptionState(Throwable exp);

    /**
     * 任务停止之前的处理，一般用于任务停止恢复
     */
    public abstract void stopState();

    public TaskEntry getTaskEntry() {
        return taskEntry;
    }

    public void setTaskEntry(TaskEntry taskEntry) {
        this.taskEntry = taskEntry;
    }

}
