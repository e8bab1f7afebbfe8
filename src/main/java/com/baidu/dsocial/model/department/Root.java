package com.baidu.dsocial.model.department;

import java.util.List;

/**
 * Reply of /medpic/departments/get: the department groups.
 */
public class Root {
    private List<Group> dept_data;

    public List<Group> getDept_data() {
        return dept_data;
    }
}
