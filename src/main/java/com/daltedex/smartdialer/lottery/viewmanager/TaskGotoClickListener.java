/*
 * Handles the progress button of an unfinished task row and sends the player back into the game.
 * Like the claim listener, onClick routes the body through ClickAspect via TaskGotoClickClosure.
 * The body finishes the lottery activity, then calls UnityUtil.gotoGame for game tasks or
 * UnityUtil.resumeGame for home tasks.
 */
package com.daltedex.smartdialer.lottery.viewmanager;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.smartdialer.lottery.task.TaskItem;
import com.daltedex.smartdialer.lottery.task.TypeAction;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.smartdialer.utils.UnityUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TaskGotoClickListener implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once when the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final TaskViewManager.ViewHolder holder;
    final int position;
    final TaskItem item;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TaskViewManager.java", TaskGotoClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.lottery.viewmanager.TaskViewManager$ViewHolder$2", "android.view.View", "v", "", "void"), 178);
    }

    TaskGotoClickListener(TaskViewManager.ViewHolder viewHolder, TaskItem taskItem, int position) {
        this.holder = viewHolder;
        this.item = taskItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] args = new Object[]{this, v, makeJP};
        // The click body runs only through ClickAspect.aspectViewOnClick. The args order must
        // match what TaskGotoClickClosure unpacks.
        aspectOf.aspectViewOnClick(new TaskGotoClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(TaskGotoClickListener listener, View view, JoinPoint joinPoint) {
        // In createList the level and daily tasks use ACTION_GAME and hero_4 uses ACTION_HOME. Any
        // other action type skips both branches and only records the stat below.
        if (listener.item.actionType == TypeAction.ACTION_GAME) {
            listener.holder.getManager().mActivity.finish();
            UnityUtil.gotoGame();
        } else if (listener.item.actionType == TypeAction.ACTION_HOME) {
            listener.holder.getManager().mActivity.finish();
            UnityUtil.resumeGame();
        }
        // The stat is recorded for every click, with the row position as the extra value.
        StatRecorder.recordEventWithExtra("path_lottery", "lottery_task_pending", "lottery_task_pending", listener.position);
    }
}
