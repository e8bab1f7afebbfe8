/*
 * Confirms the department choice. When a child department is selected, it posts a
 * DepartmentActResult carrying the group's name and id and the child's id and name. It then either
 * saves the child through updateUserInfo in personal-settings mode or closes the screen. With no
 * child selected it only shows a hint toast.
 */
package com.baidu.dsocial.ui.activity;

import android.view.View;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ToastUtil;
import com.baidu.dsocial.event.DepartmentActResult;
import com.baidu.dsocial.model.department.Group;

import de.greenrobot.event.EventBus;

import java.util.List;

class DepartmentConfirmClickListener implements View.OnClickListener {

    final DepartmentActivity activity;
    final List<Group> groups;

    DepartmentConfirmClickListener(DepartmentActivity activity, List<Group> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public void onClick(View view) {
        int childPos = activity.mDepartSelector.getSelectedPosition();
        // A result of -1 is taken as no child chosen, and only then is the toast shown; any other
        // value is used as an index into the current group's children.
        if (childPos != -1) {
            int groupPos = activity.mGroupSelector.getSelectedPosition();
            // Keys: string 0 and long 0 hold the group's name and id, long 1 and string 1 hold the
            // child's id and name.
            EventBus.getDefault().post(
                    new DepartmentActResult().putString(0,
                            groups.get(groupPos).getDept_name())
                            .putLong(0,
                                    groups.get(groupPos)
                                            .getDept_id())
                            .putLong(
                                    1,
                                    groups.get(groupPos)
                                            .getChildren().get(childPos)
                                            .getDept_id())
                            .putString(
                                    1,
                                    groups.get(groupPos)
                                            .getChildren().get(childPos)
                                            .getDept_name()));
            // In personal-settings mode the screen is not finished here; updateUserInfo receives
            // the child's id and name instead.
            if (activity.isPersonalSetting) {
                activity.updateUserInfo(
                        groups.get(groupPos).getChildren()
                                .get(childPos).getDept_id(), groups
                                .get(groupPos).getChildren()
                                .get(childPos).getDept_name());
            } else {
                activity.finish();
            }
        } else {
            ToastUtil.showToast(activity.getApplicationContext(),
                    R.string.department_tips_no_select, true);
        }
    }
}
