/*
 * Contract for registering an optional breadcrumb handler.
 */
package app.breadcrumbs;

import androidx.annotation.Nullable;

public interface HandlerRegistrar {
  void register(@Nullable BreadcrumbHandler handler);
}
