/*
 * Tracks which of several string-tagged item groups are selected, in single (mode 0) or multiple
 * (mode 1) selection. select and refresh route every state change through the listener, which may
 * refuse it; applySelection then records the outcome in lastSelected or selectedKeys. The listener
 * must be set and tags added with addTag before select or refresh run.
 */
package app.quiz;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectionGroup<T> {

    /**
     * Returning false from either method vetoes that change, leaving the tag's selected flag as it
     * was.
     */
    public interface SelectionListener<T> {
        boolean shouldSelect(String tag, List<T> items);
        boolean shouldDeselect(String tag, List<T> items);
    }

    public SelectionListener<T> listener;

    // 选择模式：0 单选，1 多选
    public int selectionMode = 0;

    // 是否可以取消选择
    public boolean cancelable = false;

    /**
     * In single mode holds the selected tag, or SELECT_NONE after a cancel or a refresh that finds
     * nothing selected.
     */
    public String lastSelected;
    public List<String> selectedKeys = new ArrayList<>();

    /**
     * A HashMap, so select and refresh visit tags in no set order.
     */
    public Map<String, GroupTag> tags = new HashMap<>();

    public void addTag(String tag, T... items){
        // Duplicate tags throw; items are copied into a new list in argument order.
        if (tags.containsKey(tag)) {
            throw new RuntimeException("Tag has been added in Group");
        }

        List<T> group = new ArrayList<>();
        Collections.addAll(group, items);

        tags.put(tag, new GroupTag(group));
    }

    public void select(String tag) {
        GroupTag groupTag = tags.get(tag);
        if (groupTag == null) {
            throw new RuntimeException("GroupTag is not Found!");
        }

        if (listener == null) {
            throw new RuntimeException("Listener is not Found!");
        }

        if (selectionMode == 0) {
            // Every other tag is asked to deselect with updateTags false, so those changes leave
            // lastSelected alone.
            for (Map.Entry<String, GroupTag> entry : tags.entrySet()) {
                String key = entry.getKey();
                if (TextUtils.equals(tag, key)) {
                    if (!groupTag.selected) {
                        applySelection(tag, groupTag, true, true);
                    } else if (cancelable) {
                        // 取消选中
                        applySelection(tag, groupTag, false, true);
                    }
                } else {
                    applySelection(key, entry.getValue(), false, false);
                }
            }

        } else if (selectionMode == 1) {
            if (!groupTag.selected) {
                applySelection(tag, groupTag, true, true);
            } else if (cancelable) {
                // 取消选中
                applySelection(tag, groupTag, false, true);
            }
        }
    }

    /**
     * The listener must be non-null here. Each tag whose deselect it approves is cleared, and the
     * rest rebuild lastSelected and, in multiple mode, selectedKeys; with several still selected,
     * lastSelected ends on the last one visited.
     */
    public void refresh() {
        if (selectionMode == 1) {
            selectedKeys.clear();
        } else {
            lastSelected = "SELECT_NONE";
        }
        for (Map.Entry<String, GroupTag> entry : tags.entrySet()) {
            String key = entry.getKey();
            GroupTag value = entry.getValue();

            if (listener.shouldDeselect(key, value.items)) {
                value.selected = false;
            }

            if (value.selected) {
                lastSelected = key;
                if (selectionMode == 1) {
                    selectedKeys.add(key);
                }
            }
        }
    }

    public final void applySelection(String tag, GroupTag groupTag, boolean selected, boolean updateTags) {
        // 更新前状态与目标状态一致，无需更新
        if(!(groupTag.selected ^ selected)){
            return;
        }

        // The flag changes only if the listener agrees; the bookkeeping below follows the
        // resulting flag, not the requested one.
        if (selected ? listener.shouldSelect(tag, groupTag.items) : listener.shouldDeselect(tag, groupTag.items)) {
            groupTag.selected = selected;
        }

        if (!updateTags) {
            return;
        }

        if (selectionMode == 0) {
            if (cancelable) {
                lastSelected = groupTag.selected ? tag : "SELECT_NONE";
            } else if (groupTag.selected) {
                lastSelected = tag;
            }
        } else if (selectionMode == 1) {
            if (groupTag.selected) {
                selectedKeys.add(tag);
            } else {
                selectedKeys.remove(tag);
            }
        }
    }

    public class GroupTag {
        public boolean selected;
        public List<T> items;

        public GroupTag(List<T> items) {
            this.items = items;
            selected = false;
        }

    }
}
