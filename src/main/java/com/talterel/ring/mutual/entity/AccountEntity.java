/*
 * Public-field data holder for the account nested in LoginInfoEntity.
 */
package com.talterel.ring.mutual.entity;

public class AccountEntity {
    public long account_id;
    public int currency;
    public int present;
}
