/*
 * Query parameter names; RequestAuthInterceptor uses APP_KEY and SIGN when it signs requests.
 */
package xyz.vellevia.niuxiaoquan.common;

public interface IInterfaceParamsKeys {
    String APP_KEY = "appKey";
    String VERSION = "version";
    String PAGE_ID = "pageId";
    String SIGN = "sign";
}
