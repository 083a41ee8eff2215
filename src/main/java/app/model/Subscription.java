/*
 * Maps a subscription record read from JSON by Gson: its id, plan id and end time.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subscription {

    @Expose
    @SerializedName("subscription_end_on")
    public long subscriptionEndOn;

    /**
     * Declared Object, so Gson fills it with whatever JSON value arrives, such as a string, or a
     * map for a nested object.
     */
    @Expose
    @SerializedName("plan_id")
    public Object planId;

    @Expose
    @SerializedName("_id")
    public String id;

    public String getID() {
        return id;
    }

    public Object getPlanId() {
        return planId;
    }

    public long getSubscriptionEndOn() {
        return subscriptionEndOn;
    }

    /**
     * A non-static inner class holding only an id.
     */
    public class SubscriptionRef{

        @Expose
        @SerializedName("_id")
        public String id;
    }
}
