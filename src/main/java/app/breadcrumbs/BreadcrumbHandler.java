/*
 * Contract for receiving each breadcrumb as a non-null string.
 */
package app.breadcrumbs;

import androidx.annotation.NonNull;

public interface BreadcrumbHandler {
  void onBreadcrumb(@NonNull String breadcrumb);
}
