/*
 * Holds one onboarding screen's content: an image, title, description, button label and action
 * source, all required and non-null. It is an immutable value type whose equality, hash and text
 * form cover all five fields, so two onboardings built from the same DTO content and token compare
 * equal.
 */
package app.advertising;

import image.ImageSource;
import kotlin.jvm.internal.Intrinsics;

public final class Onboarding {
   private final ImageSource image;
   private final String title;
   private final String description;
   private final String button;
   /**
    * The action is also an ImageSource, built by OnboardingDto from a link with the auth token
    * already inserted.
    */
   private final ImageSource action;

   /**
    * Each argument goes through checkNotNullParameter, which throws on null before any field is
    * set.
    */
   public Onboarding(ImageSource image, String title, String description, String button, ImageSource action) {
      Intrinsics.checkNotNullParameter(image, "image");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(button, "button");
      Intrinsics.checkNotNullParameter(action, "action");
      this.image = image;
      this.title = title;
      this.description = description;
      this.button = button;
      this.action = action;
   }

   public final ImageSource getAction() {
      return this.action;
   }

   public final String getButton() {
      return this.button;
   }

   public final String getDescription() {
      return this.description;
   }

   public final ImageSource getImage() {
      return this.image;
   }

   public final String getTitle() {
      return this.title;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Onboarding)) {
         return false;
      } else {
         Onboarding otherOnboarding = (Onboarding)other;
         if (!Intrinsics.areEqual(this.image, otherOnboarding.image)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, otherOnboarding.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, otherOnboarding.description)) {
            return false;
         } else if (!Intrinsics.areEqual(this.button, otherOnboarding.button)) {
            return false;
         } else if (!Intrinsics.areEqual(this.action, otherOnboarding.action)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds all five field hashes with factor 31 in declaration order, matching the fields
      // equals compares.
      return (((this.image.hashCode() * 31 + this.title.hashCode()) * 31 + this.description.hashCode()) * 31 + this.button.hashCode()) * 31 + this.action.hashCode();
   }

   @Override
   public String toString() {
      ImageSource image = this.image;
      String title = this.title;
      String description = this.description;
      String button = this.button;
      ImageSource action = this.action;
      // The text includes the action, which after OnboardingDto's substitution can hold the auth
      // token.
      return "Onboarding(image=" + image + ", title=" + title + ", description=" + description + ", button=" + button + ", action=" + action + ")";
   }
}
