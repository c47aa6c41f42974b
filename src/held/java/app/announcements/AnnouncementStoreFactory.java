/*
 * Builds the store for the announcement details screen: it starts from a default state, loads the
 * announcement by the two ids, passes actions to a handler backed by the app's storage, and folds
 * events through AnnouncementReducer.
 */
package app.announcements;

import android.content.Context;

import app.storage.StorageProvider;
import app.store.ProfileStore;
import app.store.StoreFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AnnouncementStoreFactory {
   public static final ProfileStore createStore(Context context, long firstId, long secondId) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      AnnouncementActionHandler handler = new AnnouncementActionHandler(StorageProvider.from(context).getStorage());
      // Mask 1 makes AnnouncementDetailsState ignore the null argument and start from an empty
      // default ProfileItems.
      return StoreFactory.create(new AnnouncementDetailsState(null, 1, null), CollectionsKt.listOf(new AnnouncementLoader(firstId, secondId)), CollectionsKt.listOf(handler), new AnnouncementReducer());
   }
}
