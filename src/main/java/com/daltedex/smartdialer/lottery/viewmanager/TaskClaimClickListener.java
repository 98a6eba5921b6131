/*
 * Handles the claim button of a completed task row. onClick builds an AspectJ join point and
 * passes the click body to ClickAspect.aspectViewOnClick, wrapped in a TaskClaimClickClosure that
 * calls back into onClick_aroundBody0. The body marks the task as claimed, adds draws on the
 * lottery panel and refreshes the row.
 */
package com.daltedex.smartdialer.lottery.viewmanager;

import android.text.TextUtils;
import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.smartdialer.lottery.task.TaskItem;
import com.daltedex.dialer.base.stat.StatRecorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TaskClaimClickListener implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once when the class loads and reused for
     * each click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final TaskViewManager.ViewHolder holder;
    final int position;
    final TaskItem item;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TaskViewManager.java", TaskClaimClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.lottery.viewmanager.TaskViewManager$ViewHolder$1", "android.view.View", "v", "", "void"), 161);
    }

    TaskClaimClickListener(TaskViewManager.ViewHolder viewHolder, TaskItem taskItem, int position) {
        this.holder = viewHolder;
        this.item = taskItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] args = new Object[]{this, v, makeJP};
        // The click body runs only through ClickAspect.aspectViewOnClick, which receives it as a
        // closure. The args order must match what TaskClaimClickClosure unpacks.
        aspectOf.aspectViewOnClick(new TaskClaimClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(TaskClaimClickListener listener, View view, JoinPoint joinPoint) {
        // Saving the task id as true makes bindTask show the row as claimed and remove its
        // listener once the row is rebound below.
        PrefUtil.setKey(listener.item.id, true);
        // Fetches the lottery panel registered under "panel" and casts it, so that key has to map
        // to a PanelViewManager.
        PanelViewManager panelViewManager = (PanelViewManager) listener.holder.getManager().mCallback.getPresenter("panel");
        // level_80 grants two draws, matching its subtitle; every other task grants one.
        if (TextUtils.equals(listener.item.id, "level_80")) {
            panelViewManager.updateRewardCount(2);
        } else {
            panelViewManager.updateRewardCount(1);
        }
        // Rebinds only this row, using the position captured when the listener was attached.
        listener.holder.getManager().mAdapter.notifyItemChanged(listener.position);
        StatRecorder.recordEventWithExtra("path_lottery", "lottery_task_got", "lottery_task_got", listener.position);
    }
}
