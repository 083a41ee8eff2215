package app.store;

import app.channel.client.DefaultChannelLoader;
import app.channel.client.DefaultProgramLoader;
import app.channel.client.DefaultTagLoader;
import app.channel.contract.ChannelLoader;
import app.channel.contract.ProgramLoader;
import app.channel.contract.TagLoader;

/**
 * Holds at most one loader of each kind. Each getter creates the default implementation on its
 * first call and returns that same instance afterwards.
 */
public class StoreHolder {


    /**
     * These fields stay null until the matching getter is called. StoreProvider reads them
     * directly after calling that getter.
     */
    public ProgramLoader primaryStore;

    public ChannelLoader secondaryStore;

    public TagLoader subscriptionStore;


    public StoreHolder() {

        primaryStore = null;
        secondaryStore = null;
        subscriptionStore = null;

    }

    public ProgramLoader getPrimaryStore() {

        if (primaryStore == null) {
            primaryStore = new DefaultProgramLoader();
        }
        return primaryStore;
    }

    public ChannelLoader getSecondaryStore() {

        if (secondaryStore == null) {
            secondaryStore = new DefaultChannelLoader();
        }
        return secondaryStore;
    }

    public TagLoader getSubscriptionStore() {
        if (subscriptionStore == null)
            subscriptionStore = new DefaultTagLoader();
        return subscriptionStore;
    }
}
