/*
 * Lets the user pick a department from a group list and a child list. onCreate requests the
 * department tree from the server and hands the result to DepartmentResultCallback. initViews lays
 * out the tree, wires both lists, and preselects either the entry matching a department id from a
 * sticky IntentEvent or the first group and child. updateUserInfo posts the chosen department id
 * with a progress dialog, and DepartmentUpdateCallback receives the outcome together with the id
 * and name.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.baidu.dsocial.R;
import com.baidu.dsocial.ResourceIds;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.basicapi.ui.adapter.ReflectItemAdapter;
import com.baidu.dsocial.basicapi.ui.adapter.SimpleBaseAdapter;
import com.baidu.dsocial.basicapi.ui.adapter.SingleChoiceHelper;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.http.ApiCallback;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.model.department.Child;
import com.baidu.dsocial.model.department.Group;
import com.baidu.dsocial.model.department.Root;
import com.baidu.dsocial.query.UrlHelper;

import java.util.HashMap;
import java.util.List;

public class DepartmentActivity extends SimpleActivity {

    private static final String TAG = DepartmentActivity.class
            .getCanonicalName();
    /**
     * Selectors and positions are package-visible so the listener and runnable classes can read
     * them.
     */
    SingleChoiceHelper mGroupSelector = new SingleChoiceHelper();
    SingleChoiceHelper mDepartSelector = new SingleChoiceHelper();
    int mGroupPos;
    int mChildPos;
    boolean isPersonalSetting = false;
    /**
     * -1 means there is no department to preselect.
     */
    private int mChildId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department);
        loadDepartDataFromServer();
        // The flag and the id come from index 0 of the event's boolean and int values. Without an
        // event, the screen is not in personal-setting mode and nothing is preselected.
        IntentEvent event = (IntentEvent) StickyEventHelper
                .popStickyEvent(IntentEvent.class);
        if (event != null) {
            isPersonalSetting = event.getBoolean(0);
            mChildId = event.getInt(0);
        }
    }

    private void loadDepartDataFromServer() {
        ApiRequest request = HttpClient.get(getApplicationContext(),
                UrlHelper.toAbsoluteUrl("/medpic/departments/get"), null,
                new ApiCallback());
        new RequestRunner(this, request, Root.class,
                new DepartmentResultCallback(this));
    }

    /**
     * Expects root and its dept_data to be non-null; when mChildId is set, every group's children
     * list is iterated as well.
     */
    final void initViews(Root root) {
        List<Group> data = root.getDept_data();
        setLeftButton(TYPE_ARROW, null, null);
        setRightButton(TYPE_BUTTON, R.string.ok, new DepartmentConfirmClickListener(
                this, data));
        setTitleText(R.string.department_title, null);
        ListView groupList = (ListView) findViewById(R.id.group);
        ListView childList = (ListView) findViewById(R.id.department);
        SimpleBaseAdapter adapter = new SimpleBaseAdapter(
                getApplicationContext(), new ReflectItemAdapter(data),
                ResourceIds.class);
        groupList.setAdapter(adapter);
        groupList.setOnItemClickListener(new DepartmentGroupItemClickListener(this, groupList,
                childList, data));
        childList.setOnItemClickListener(new DepartmentChildItemClickListener(this, childList));

        // The scan does not stop at the first match, so a duplicated id resolves to its last
        // occurrence. If nothing matches, mGroupPos and mChildPos keep their current values, which
        // are 0 on first use.
        if (mChildId != -1) {
            for (Group group : data) {
                List<Child> children = group.getChildren();
                for (Child child : children) {
                    if (child.getDept_id() == mChildId) {
                        mGroupPos = data.indexOf(group);
                        mChildPos = children.indexOf(child);
                    }
                }
            }
            // The group is clicked first because its listener holds childList. The child index is
            // then checked against whatever childList contains at that point.
            if (ViewBean.hasItemAt(groupList, mGroupPos)) {
                // A null view fires the item-click listener as if row mGroupPos had been tapped;
                // the selection runnable follows 200 ms later.
                groupList.performItemClick(null, mGroupPos, 0);
                groupList.postDelayed(new GroupSelectionRunnable(this, groupList), 200);
            }
            if (ViewBean.hasItemAt(childList, mChildPos)) {
                childList.performItemClick(null, mChildPos, 0);
                childList.postDelayed(new ChildSelectionRunnable(this, childList), 200);
            }
        } else {
            // With no id to match, the first group and then the first child are clicked, each only
            // if that row exists.
            if (ViewBean.hasItemAt(groupList, 0)) {
                groupList.performItemClick(null, 0, 0);
            }
            if (ViewBean.hasItemAt(childList, 0)) {
                childList.performItemClick(null, 0, 0);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    final void updateUserInfo(int deptId, String deptName) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The id is sent as a decimal string; for example 42 becomes "42".
        params.put("dept_id", deptId + "");
        ApiRequest request = HttpClient.post(getApplicationContext(),
                UrlHelper.toAbsoluteUrl("/medpic/users/update"), params,
                new ApiCallback());
        // deptId and deptName are passed to the callback so they are at hand once the update
        // request finishes.
        new RequestRunner(this, request, null,
                new DepartmentUpdateCallback(this, deptId, deptName), true,
                getString(R.string.dialog_upload_data), 200);
    }
}
