package app.data.event

/**
 * 描述:买量身份更新事件
 */
class TeldeVexUpdateEvent
