// Stand-in for the Baidu sign-in SDK's response (com.baidu.sapi2.shell.response.SapiResponse): the
// callers read nothing from it.
package com.baidu.sapi2.shell.response;

public class SapiResponse {
}
