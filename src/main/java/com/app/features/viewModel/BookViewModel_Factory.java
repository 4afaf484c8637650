/*
 * Makes BookViewModel instances, which need no dependencies, through one shared factory, while
 * each get() still returns a new view model.
 */
package com.app.features.viewModel;

import dagger.internal.Factory;

public final class BookViewModel_Factory implements Factory<BookViewModel> {
  @Override
  public BookViewModel get() {
    return newInstance();
  }

  public static BookViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BookViewModel newInstance() {
    return new BookViewModel();
  }

  /**
   * Built on first access to create().
   */
  private static final class InstanceHolder {
    private static final BookViewModel_Factory INSTANCE = new BookViewModel_Factory();
  }
}
