package app.abtest;

import java.util.Map;

import config.AbTestConfigResponse.AbTestData;

/**
 * 用于解析 Map<String, AbTestData> 的json类型
 */
public final class UserMapTypeToken extends
        com.google.gson.reflect.TypeToken<Map<String, AbTestData>> {
}
