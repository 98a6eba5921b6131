package com.daltedex.smartdialer.lottery.task;

/**
 * One lottery task: its claim id, texts, the pref that holds its progress with the target and the
 * default progress, and where an unfinished task leads.
 */
public class TaskItem {
    public String id;
    public String title;
    public String subtitle;
    public TypeItem type;
    public String taskKey;
    public int maxValue;
    public int defaultValue;
    public TypeAction actionType;

    public static TaskItem build(String id, String title, String subtitle, TypeItem type, String taskKey,
                                 int maxValue, int defaultValue, TypeAction actionType) {
        TaskItem item = new TaskItem();
        item.id = id;
        item.title = title;
        item.subtitle = subtitle;
        item.type = type;
        item.taskKey = taskKey;
        item.maxValue = maxValue;
        item.defaultValue = defaultValue;
        item.actionType = actionType;
        return item;
    }
}
