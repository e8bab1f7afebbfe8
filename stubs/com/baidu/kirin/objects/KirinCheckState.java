// Stand-in for Baidu's update SDK result state (com.baidu.kirin.objects.KirinCheckState).
package com.baidu.kirin.objects;

public enum KirinCheckState {
    ALREADY_UP_TO_DATE,
    NEWER_VERSION_FOUND
}
