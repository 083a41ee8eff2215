/*
 * Static access point for the three loaders, all kept in one StoreHolder created on first use.
 */
package app.store;

import app.channel.contract.ChannelLoader;
import app.channel.contract.ProgramLoader;
import app.channel.contract.TagLoader;

public class StoreProvider {

    /**
     * These indices only choose which holder getter resolve calls; they do not index any array.
     */
    private static final int IDX_ACCOUNT = 0;

    private static final int IDX_CONTENT = 0x01;

    private static final int IDX_SUBSCRIPTION = 0x02;

    public static ProgramLoader getAccountStore() {
        // resolve has just called getAccountStore, so the field is set by the time it is read.
        return resolve(IDX_ACCOUNT).accountStore;
    }

    private static StoreHolder holder;

    // Creates the shared holder on first use and makes sure the requested store exists
    // (synchronized: screens ask for stores from several threads at once)
    private static synchronized StoreHolder resolve(int idx) {

        if (holder == null)
            holder = new StoreHolder();

        // An index with no matching case still returns the holder, without creating any store.
        switch (idx) {
            case IDX_ACCOUNT:
                holder.getAccountStore();
                break;

            case IDX_CONTENT:
                holder.getContentStore();
                break;

            case IDX_SUBSCRIPTION:
                holder.getSubscriptionStore();
                break;

        }
        return holder;

    }

    public static ChannelLoader getContentStore() {
        return resolve(IDX_CONTENT).contentStore;
    }

    public static TagLoader getSubscriptionStore() {
        return resolve(IDX_SUBSCRIPTION).subscriptionStore;
    }

}
