/*
 * Application whose repository is a new MalaysiaRepository created on every getRepository call.
 */
package com.ixvoro.android.malaysiauser;

import app.core.BaseApplication;

import malaysia.MalaysiaRepository;

import repository.Repository;

public final class MYAppManager extends BaseApplication {
  @Override
  public Repository getRepository() {
    return new MalaysiaRepository();
  }
}
