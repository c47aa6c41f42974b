package com.priravik.driver.common.contracts;

/** Opens a chat channel, or goes back to the list of channels. */
public interface ChannelNavigator {
    void resetChannel();

    void openChannel(String id, String name, int limit, boolean locationAllowed);

    void openChat(String operatorId);
}
