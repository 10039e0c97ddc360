/*
 * Lets a serialized object say whether NullTypeAdapter keeps its mugshot key.
 */
package com.bribeno.morpheussdk.data.adapters;

public interface RemoveUserAvatar {
    boolean removeAvatar();

    void setRemoveAvatar(boolean removeAvatar);
}
