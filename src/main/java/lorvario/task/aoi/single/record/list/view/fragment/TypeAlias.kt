package lorvario.task.aoi.single.record.list.view.fragment
