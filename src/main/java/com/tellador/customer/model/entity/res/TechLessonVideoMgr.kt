/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.tellador.customer.model.entity.res

class TechLessonVideoMgr
