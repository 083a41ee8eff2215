package app.views;

import java.util.List;

/**
 * Analytics logging: events with a parameter, list, flag or location, plus user properties.
 */
public interface AnalyticsTracker {
    void logEvent(String event);
    void logLocationEvent(String event, double latitude, double longitude);
    void logEventWithParam(String name, String value);
    void logEventWithList(String event, List<String> paramsList);
    void logEventWithFlag(String event, boolean flag);
    void setUserProperty(String key, String value);
    void setUserFlag(String key, boolean value);
    void setUserTag(String key, String value);
    void flush();
}
