// Stand-in for the Baidu share SDK's share targets (com.baidu.cloudsdk.social.core.MediaType); a
// share names its target by toString().
package com.baidu.cloudsdk.social.core;

public enum MediaType {
    BAIDU,
    WEIXIN_FRIEND,
    WEIXIN_TIMELINE,
    SINAWEIBO
}
