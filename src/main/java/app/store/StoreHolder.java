/*
 * Creates each of three loaders on its first request and keeps it for later requests; the fields
 * start null and only their getters fill them.
 */
package app.store;

import app.channel.client.DefaultChannelLoader;
import app.channel.client.DefaultProgramLoader;
import app.channel.client.DefaultTagLoader;
import app.channel.contract.ChannelLoader;
import app.channel.contract.ProgramLoader;
import app.channel.contract.TagLoader;

public class StoreHolder {


    /**
     * Public, so a direct read before getAccountStore has run sees null.
     */
    public ProgramLoader accountStore;

    public ChannelLoader contentStore;

    public TagLoader subscriptionStore;


    public StoreHolder() {

        accountStore = null;
        contentStore = null;
        subscriptionStore = null;

    }

    /**
     * Not synchronized itself; StoreProvider calls it from its synchronized resolve.
     */
    public ProgramLoader getAccountStore() {

        if (accountStore == null) {
            accountStore = new DefaultProgramLoader();
        }
        return accountStore;
    }

    public ChannelLoader getContentStore() {

        if (contentStore == null) {
            contentStore = new DefaultChannelLoader();
        }
        return contentStore;
    }

    public TagLoader getSubscriptionStore() {
        if (subscriptionStore == null)
            subscriptionStore = new DefaultTagLoader();
        return subscriptionStore;
    }
}
