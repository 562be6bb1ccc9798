/*
 * Fills three fields of an existing VerifyProvider: the repository, width and height.
 * injectMembers reads each value from its own ws2 in a fixed order (repository, then width, then
 * height) and writes it straight into the instance. The static inject methods let a single field
 * be set without building the injector.
 */
package com.platform.usercenter.verify.provider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.verify.repository.IVerifyRepository;

public final class VerifyProvider_MembersInjector implements c12<VerifyProvider> {
  private final ws2<IVerifyRepository> mVerifyRepositoryProvider;

  /**
   * widthProvider and heightProvider are separate ws2<Integer> sources, so the two sizes can be
   * wired independently.
   */
  private final ws2<Integer> widthProvider;

  private final ws2<Integer> heightProvider;

  public VerifyProvider_MembersInjector(ws2<IVerifyRepository> mVerifyRepositoryProvider,
      ws2<Integer> widthProvider, ws2<Integer> heightProvider) {
    this.mVerifyRepositoryProvider = mVerifyRepositoryProvider;
    this.widthProvider = widthProvider;
    this.heightProvider = heightProvider;
  }

  public static c12<VerifyProvider> create(
      ws2<IVerifyRepository> mVerifyRepositoryProvider, ws2<Integer> widthProvider,
      ws2<Integer> heightProvider) {
    return new VerifyProvider_MembersInjector(mVerifyRepositoryProvider, widthProvider, heightProvider);
  }

  @Override
  public void injectMembers(VerifyProvider instance) {
    injectMVerifyRepository(instance, mVerifyRepositoryProvider.get());
    // The Integer from widthProvider is unboxed into injectWidth's int parameter, so a null value
    // throws NullPointerException here. By then the repository is already set. The same holds for
    // height on the next line.
    injectWidth(instance, widthProvider.get());
    injectHeight(instance, heightProvider.get());
  }

  public static void injectMVerifyRepository(VerifyProvider instance,
      IVerifyRepository mVerifyRepository) {
    instance.mVerifyRepository = mVerifyRepository;
  }

  public static void injectWidth(VerifyProvider instance, int width) {
    instance.width = width;
  }

  public static void injectHeight(VerifyProvider instance, int height) {
    instance.height = height;
  }
}
