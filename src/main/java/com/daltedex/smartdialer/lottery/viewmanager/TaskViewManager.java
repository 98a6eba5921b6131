/*
 * Shows the list of tasks that earn lottery draws. init builds a fixed list of five tasks in
 * createList and binds it through TaskItemAdapter. Each row reads preferences to choose between
 * claimed, claimable and in-progress states, and attaches TaskClaimClickListener or
 * TaskGotoClickListener to match. Claims add draws through PanelViewManager. resume rebinds every
 * row so the rows re-read their preference values. mAdapter is package-visible because the
 * listeners call notifyItemChanged on it.
 */
package com.daltedex.smartdialer.lottery.viewmanager;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.smartdialer.lottery.IView;
import com.daltedex.smartdialer.lottery.task.TaskItem;
import com.daltedex.smartdialer.lottery.task.TypeAction;
import com.daltedex.smartdialer.lottery.task.TypeItem;
import com.daltedex.smartdialer.utils.DateAndTimeUtil;
import com.game.matrix_archer.R;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

public class TaskViewManager extends AbsViewManager {

    /**
     * Preference key that stores the inverse of the watch-video button's clickable flag.
     */
    private static final String WATCH_VIDEO_ID = "watch_video_id";
    private static final int WATCH_VIDEO_INTERVAL = 0;

    private RecyclerView mRecyclerView;
    TaskItemAdapter mAdapter;
    /**
     * Cleared in destroy.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private ArrayList<TaskItem> mTaskList;

    public TaskViewManager(Activity activity, IView callback) {
        super(activity, callback);
    }

    @Override
    public void init() {
        mTaskList = new ArrayList<>();
        mRecyclerView = (RecyclerView) mActivity.findViewById(R.id.task_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.divider_list));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        createList();
        mAdapter = new TaskItemAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Stores the inverted flag and rebinds row 0, the first entry createList adds.
     */
    public void refreshWatchVideoButton(boolean isClickable){
        PrefUtil.setKey(WATCH_VIDEO_ID , !isClickable );
        mAdapter.notifyItemChanged(0);
    }

    /**
     * Saves the current time under last_watch_video_ts, then rebinds row 0 only when
     * WATCH_VIDEO_ID reads true, or is unset (it defaults to true).
     */
    public void resetWatchVideoDuration(){
        TLog.e("tester", "resetWatchVideoDuration");
        PrefUtil.setKey("last_watch_video_ts", System.currentTimeMillis());
        if (PrefUtil.getKeyBoolean(WATCH_VIDEO_ID, true)) {
            mAdapter.notifyItemChanged(0);
        }
    }

    public void resume(){
        // The null check covers resume being called before init has created the adapter.
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void destroy() {
        mCompositeSubscription.clear();
    }

    private void createList() {
        // Both the id and the progress key include today's date, so each day gets a fresh claim
        // flag and counter; the task is done at 2.
        mTaskList.add(TaskItem.build("daily_level_2_" + DateAndTimeUtil.getDate(System.currentTimeMillis()),
                "每天解锁2关", "抽奖机会+1", TypeItem.CHECK_VALUE,
                "game_level_count_" + DateAndTimeUtil.getDate(System.currentTimeMillis()) , 2 , 0, TypeAction.ACTION_GAME));

        // The three level tasks share max_game_level and differ only in threshold, so one stored
        // level can complete several at once. For example, 55 makes level_20 and level_50
        // claimable and shows 55/80 on level_80.
        mTaskList.add(TaskItem.build("level_20", "通过第20关",
                "抽奖机会+1", TypeItem.CHECK_VALUE, "max_game_level" , 20 , 0, TypeAction.ACTION_GAME));
        mTaskList.add(TaskItem.build("hero_4", "拥有4个英雄",
                "抽奖机会+1", TypeItem.CHECK_VALUE, "game_hero_count" , 4 , 1, TypeAction.ACTION_HOME));

        mTaskList.add(TaskItem.build("level_50", "通过第50关",
                "抽奖机会+1", TypeItem.CHECK_VALUE, "max_game_level" , 50 , 0,  TypeAction.ACTION_GAME));
        // The only task granting two draws; this matches the id check in TaskClaimClickListener.
        mTaskList.add(TaskItem.build("level_80", "通过第80关",
                "抽奖机会+2", TypeItem.CHECK_VALUE, "max_game_level" , 80 , 0, TypeAction.ACTION_GAME));
    }

    /**
     * Formats seconds as minutes:seconds with the seconds padded to two digits. For example, 125
     * gives "2:05" and 600 gives "10:00".
     */
    private String getTimeDate(int duration) {
        int minute = duration / 60;
        int second = duration % 60;
        String timeStr = minute + ":" + second;
        if (second < 10) {
            timeStr = minute + ":0" + second;
        }
        return timeStr;
    }

    /**
     * Holds one row's views. As an inner class it reads mTaskList directly and exposes the manager
     * to the listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTv;
        private TextView mSubtitleTv;
        private TextView mActionTv;
        private View mTaskItemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.title);
            mSubtitleTv = (TextView) itemView.findViewById(R.id.subtitle);
            mActionTv = (TextView) itemView.findViewById(R.id.action);
            mTaskItemLayout = (View) itemView.findViewById(R.id.task_item_layout);
        }

        // Gives the click listeners access to the owning manager.
        TaskViewManager getManager() {
            return TaskViewManager.this;
        }

        /**
         * A true flag under the task id means claimed. Otherwise the progress stored under taskKey
         * (or the item's default if unset) is compared with maxValue. For example, a stored level
         * of 20 against 50 shows "20/50" with the go-to listener, while 50 or more shows the claim
         * button.
         */
        public void bindTask(int position){
            final TaskItem item = mTaskList.get(position);
            mTitleTv.setText(item.title);
            mSubtitleTv.setText(item.subtitle);

            if(PrefUtil.getKeyBoolean(item.id , false)){
                mActionTv.setText("已领取");
                mActionTv.setEnabled(false);
                // Clearing the listener matters because recycled rows may still hold one from an
                // earlier binding.
                mActionTv.setOnClickListener(null);
            }else{
                int task_value = PrefUtil.getKeyInt(item.taskKey , item.defaultValue);
                int task_value_max = item.maxValue;
                boolean isCompleted = task_value >= task_value_max;
                if (isCompleted) {
                    mActionTv.setText("领取");
                    mActionTv.setEnabled(true);
                    // The listener captures this position so a claim can refresh just this row.
                    mActionTv.setOnClickListener(new TaskClaimClickListener(this, item, position));
                } else {
                    mActionTv.setText(task_value + "/" + task_value_max);
                    mActionTv.setEnabled(true);

                    mActionTv.setOnClickListener(new TaskGotoClickListener(this, item, position));
                }
            }
        }

    }

    public class TaskItemAdapter extends RecyclerView.Adapter<ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates without attaching to the parent, because RecyclerView adds the view itself.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_task_item_ag, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindTask(position);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // Stays at five after init, since createList is the only place that adds tasks.
            return mTaskList.size();
        }
    }

}
