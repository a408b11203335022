/*
 * Wraps java.util.Timer to call a MyCallback again and again on the timer's background thread;
 * name and para appear only in log lines. startTimer schedules the task. stopTimer cancels both
 * the Timer and the TimerTask and drops them, because a cancelled Timer cannot be scheduled again,
 * so each start after a stop builds new ones. runOnce and runAndRestart call the callback at once
 * on the caller's thread. doneCallback is only stored and returned here.
 */
package com.belbelia.h5game;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class KdTimer {
    private long delay = 0;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private String name="NoName";
    private String para = null;
    /**
     * Interval in milliseconds; when delay is 0 it also sets the wait before the first run.
     */
    private long period = 1;
    private MyCallback task;
    private MyCallback doneCallback;

    public KdTimer(long sDelay, long sPeriod,MyCallback callback){
        delay = sDelay;
        period= sPeriod;
        task = callback;
    }

    public KdTimer(long sPeriod,MyCallback callback){
        period= sPeriod;
        task = callback;
    }

    public String getPara() {
        return para;
    }
    public void setPara(String para) {
        this.para = para;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getName(){
        return name;
    }

    public void setTask(MyCallback callback){
        task = callback;
    }
    /**
     * With no callback set, this only logs the name and para.
     */
    public void runTask(){
        if(this.task==null){
            Log.e("","====="+this.name+"],para:"+this.para);
        }else{
            task.callback();
        }
    }

    public void runAndRestart(){
        stopTimer();
        Log.e("","====="+"====> KdTimer["+this.name+"]runAndRestart,para:"+this.para);
        Log.e("","=====" + "====> KdTimer["+this.name+"]runAndRestart,para:"+this.para);
        runTask();
        startTimer();
    }

    public void runOnce(){
        stopTimer();
        Log.e("","=====" + "====> KdTimer["+this.name+"]runOnce,para:"+this.para);
        runTask();
    }

    public void restart(){
        stopTimer();
        startTimer();
    }

    /**
     * Call stopTimer or restart before starting again: a second call reuses the same scheduled
     * TimerTask, and Timer.schedule throws IllegalStateException for a task already scheduled.
     */
    public void startTimer(){
        if(mTimer==null){
            mTimer = new Timer();
        }
        if(mTimerTask==null){
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    runTask();
                }
            };
        }

        if(mTimer!=null && mTimerTask!=null ){
            Log.e("","=====" + "====> [KdTimer]"+this.name+",started.");
            // With delay 0 and period 1000, the first run comes at 1000 ms and then every 1000 ms
            // after.
            if(delay==0){
                mTimer.schedule(mTimerTask, period,period);
            }else{
                mTimer.schedule(mTimerTask,delay,period);
            }
        }
    }
    /**
     * Safe to call before any start, since both fields are checked for null.
     */
    public void stopTimer(){
        if(mTimer!=null){
            mTimer.cancel();
            mTimer = null;
        }
        if(mTimerTask!=null){
            mTimerTask.cancel();
            mTimerTask = null;
        }
        Log.e("","=====" + "====> [KdTimer]"+this.name+",stoped.");
    }

    public MyCallback getDoneCallback() {
        return doneCallback;
    }

    public void setDoneCallback(MyCallback doneCallback) {
        this.doneCallback = doneCallback;
    }
}
