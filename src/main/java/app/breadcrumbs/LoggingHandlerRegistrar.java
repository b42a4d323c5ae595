/*
 * Accepts a breadcrumb handler but keeps no reference to it, so no events ever reach it, and only
 * passes a fixed message to the shared logger.
 */
package app.breadcrumbs;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.Logger;

public class LoggingHandlerRegistrar implements HandlerRegistrar {
  @Override
  public void register(@Nullable BreadcrumbHandler handler) {
    Logger.getLogger().b("Could not register handler for breadcrumbs events.");
  }
}
